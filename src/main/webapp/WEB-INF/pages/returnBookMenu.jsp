<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>返却</title>
</head>
<body>
	<h1>返却</h1>
	<c:if test="${message != null}">
		<p style="color: ${message.color}"><c:out value="${message.body}"/></p>
	</c:if>
	<form method="post" action="ReturnBookUI">
		<p>蔵書番号 <input type="text" name="bookNo"></p>
		<p><input type="submit" value="返却"></p>
	</form>
	<p><a href="MenuUI">メニューへ戻る</a></p>
</body>
</html>
