-- Schema of the library database, matching the SQL in the DAOs.
-- Load it once into a new, empty database (see README.md).

CREATE TABLE BOOK (
	no serial PRIMARY KEY,
	name text,
	author text,
	status integer NOT NULL DEFAULT 0
);

CREATE TABLE MEMBER (
	no serial PRIMARY KEY,
	name text
);

CREATE TABLE BOOKRECORD (
	memberno integer NOT NULL,
	bookno integer NOT NULL,
	issuedate date NOT NULL,
	duedate date NOT NULL,
	returndate date
);

-- Nothing in the application adds members, so a few are registered here.
INSERT INTO MEMBER (name) VALUES ('山田太郎'), ('佐藤花子'), ('鈴木一郎');
