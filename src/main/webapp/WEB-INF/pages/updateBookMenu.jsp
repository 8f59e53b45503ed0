<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>蔵書更新</title>
</head>
<body>
	<h1>蔵書更新</h1>
	<c:if test="${message != null}">
		<p style="color: ${message.color}"><c:out value="${message.body}"/></p>
	</c:if>
	<p><a href="MenuUI">メニューへ戻る</a></p>
</body>
</html>
