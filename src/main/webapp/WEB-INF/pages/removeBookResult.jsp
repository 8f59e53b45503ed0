<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>蔵書破棄結果</title>
</head>
<body>
	<h1>蔵書破棄結果</h1>
	<p>破棄しました。</p>
	<table border="1">
		<tr><th>蔵書番号</th><th>書名</th><th>著者</th><th>状態</th></tr>
		<tr><td>${book.no}</td><td><c:out value="${book.name}"/></td><td><c:out value="${book.author}"/></td><td>${book.statusString}</td></tr>
	</table>
	<p><a href="MenuUI">メニューへ戻る</a></p>
</body>
</html>
