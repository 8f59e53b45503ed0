<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>蔵書登録</title>
</head>
<body>
	<h1>蔵書登録</h1>
	<c:if test="${message != null}">
		<p style="color: ${message.color}"><c:out value="${message.body}"/></p>
	</c:if>
	<form method="post" action="RegistrationBookUI">
		<p>書名 <input type="text" name="name"></p>
		<p>著者 <input type="text" name="author"></p>
		<p><input type="submit" value="登録"></p>
	</form>
	<p><a href="MenuUI">メニューへ戻る</a></p>
</body>
</html>
