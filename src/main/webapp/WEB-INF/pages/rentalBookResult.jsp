<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>貸出結果</title>
</head>
<body>
	<h1>貸出結果</h1>
	<p>貸し出しました。</p>
<%@ include file="record.jspf" %>
	</table>
	<p><a href="MenuUI">メニューへ戻る</a></p>
</body>
</html>
