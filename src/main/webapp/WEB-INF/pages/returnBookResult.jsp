<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>返却結果</title>
</head>
<body>
	<h1>返却結果</h1>
	<p>返却しました。</p>
<%@ include file="record.jspf" %>
		<tr><th>返却日</th><td>${record.returnDate}</td></tr>
	</table>
	<p><a href="MenuUI">メニューへ戻る</a></p>
</body>
</html>
