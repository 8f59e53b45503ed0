<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>図書管理システム</title>
</head>
<body>
	<h1>図書管理システム</h1>
	<c:if test="${message != null}">
		<p style="color: ${message.color}"><c:out value="${message.body}"/></p>
	</c:if>
	<ul>
		<li><a href="MenuUI?id=1">蔵書登録</a></li>
		<li><a href="MenuUI?id=2">蔵書検索</a></li>
		<li><a href="MenuUI?id=3">蔵書更新</a></li>
		<li><a href="MenuUI?id=4">蔵書破棄</a></li>
		<li><a href="MenuUI?id=5">貸出</a></li>
		<li><a href="MenuUI?id=6">返却</a></li>
	</ul>
</body>
</html>
