/*
 * Maps the BOOK table to Book objects. It inserts a book and reads back its generated number,
 * fetches one book by number or all books in number order, and sets a book's status to RENTALED,
 * WAITING or DESTROYED. Each operation has a wrapper that opens a connection through BaseDao,
 * delegates, and closes it in finally. A second form works on a caller's connection, so several
 * steps can share it, as BookRecordDao does. SQLExceptions are rethrown; a missing row gives null.
 */
package jp.dradafen.library.java.v02.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jp.dradafen.library.java.v02.model.Book;

///////////////////////////////////////////////////////////////////////////
// クラス
///////////////////////////////////////////////////////////////////////////
/**
 * <h2>DAO-BOOK</h2>
 * <p>DAOについて<br>
 *    DataAccessObject．<br>
 *    メインプログラムと永続オブジェクト.データベースとのやりとりをするためのクラス.<br>
 *    特に不満がないならDoa一択．Ｑｕｅｒｙセットは利用しない<br>
 *      <li>特定の永続オブジェクトだけのDataSetを作成する</li>
 *    <br></p>
 * <h4>モデルの仕様について</h4>
 * <p><li> id(No)は登録時に生成する
 *        <li> 積極的ロード (投機的ロード)
 *    <li> リレーショナルデータ(１対多)も基本的にこれでOK
 *          <li> O/Rマッピングに見られる遅延ロードがある
 *          <li> SQLはA+1が未来永劫存在しない戦略 ex)moriに対してdelectteedmoriなどの論理削除
 *          <li> 外部キーによるカスケードの論理削除は論外
 *          <li> delecteddata を定期取得し, 論理削除されたものをアクセス不可にする手段はあり</p>
 * <h4>コードの仕様について</h4>
 * <p><li>無限ループ 許可
 *    <li>ネストの最大値 許可</p>
 * <h4>エラー処理ついて</h4>
 * <p><li>SQLExceptionはそのまま呼び出し元へ投げる</p>
 * <h4>SQLファイルの記述ルールについて</h4>
 * <p><li>クエリは大文字
 *    <li>リテラル(テーブル名・カラム名)は小文字
 *    <li>キーワード間には半角スペース(複数可)
 *    <li>プログラム値(String,int)はをクォーテーションで囲む
 *    <li>クエリの利用は基本, プリコンパイル(Precompile)
 *        <li>クエリ文はpgAdminなどで流用しやすいように＞事前チェックなど ,IDEからの流用は不要なので
 *        <li>IDEのバージョンアップによる破壊行為を遅らせるために
 *        <li>SQLは本来情報処理の生き字引のため変動しにくい＞IDE化による特化は不要
 *        <li>JavaIDEを使ってもSQLはpgAdminにしか対応していないから
 *        <li>Hibernateなどは機能が多すぎ
 *    <li>行末にはキーワードを。スペース ex."select * from "</p>
 */
public class BookDao {

	///////////////////////////////////////////////////////////////////////////
	// 定数・クラス定数
	///////////////////////////////////////////////////////////////////////////
	/** テーブル名は単数形を使う */
	private static final String TABLE_NAME = "BOOK";

	///////////////////////////////////////////////////////////////////////////
	// 変数・インスタンス変数
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	/**
	 * プライベートコンストラクタ。
	 */
	private BookDao() {}


	///////////////////////////////////////////////////////////////////////////
	// CRUD
	///////////////////////////////////////////////////////////////////////////
	// create
	public static Book add(Book book) throws SQLException {
		// The finally block closes this per-call connection whether add returns or throws.
		Connection connection = BaseDao.connect();
		try {
			return add(book, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static Book add(Book book, Connection connection) throws SQLException {
		assert connection != null;
		// 利用する変数
		PreparedStatement stmt = null;
		// The first column is left to its default, and name then author are bound by position, so
		// the statement depends on the table's column order.
		String SQL = "insert into  " + TABLE_NAME + "  values(default, ?, ?) ";
		ResultSet set = null;
		// In PostgreSQL, currval returns the value nextval last produced in this session. It must
		// therefore run on the same connection as the insert.
		String SQL2 = "select currval('" + TABLE_NAME +"_no_seq') ";
		// Statement作成
		try {
			// 主要処理 --------------------------------------------
			stmt = connection.prepareStatement(SQL); // クエリをセット
			stmt.setString(1, book.getName());
			stmt.setString(2,  book.getAuthor());
			stmt.executeUpdate();
			// ID(No)の取り出し
			stmt.close(); // 変更
			stmt = connection.prepareStatement(SQL2); // クエリ変更

			set = stmt.executeQuery();
			// currval yields one row; its value is written into the caller's Book as the new
			// number.
			set.next();
			book.setNo(set.getInt(1));
		} catch (SQLException e) {
			throw e;
		} finally {
			if(set != null) {set.close();}
			if(stmt != null) {stmt.close();}
		}
		return book;
	}

	// Retrieve
	public static Book retrieveByPK(int no) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return retrieveByPK(no, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static Book retrieveByPK(int no, Connection connection) throws SQLException {
		assert connection != null;
		// prepare
		Book book = null;
		// getBookByResultSetOne reads columns by name, so the select list must keep no, name,
		// author and status.
		String SQL = "SELECT no, name, author, status FROM " + TABLE_NAME + " WHERE no = ? ";
		PreparedStatement stmt = null;
		// Statetment
		try {
			// 主要処理
			stmt = connection.prepareStatement(SQL);
			stmt.setInt(1, no);
			// Under JDBC, closing stmt in finally also closes the ResultSet it produced.
			book = getBookByResultSetOne(stmt.executeQuery());
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		return book;
	}
	/**
	 * ResultSet から最初のBook情報を取り出し、Bookインスタンス生成する。<br>
	 * 1レコードしか取り出さない。DB不整合である重複データについては無視する。<br>
	 *
	 * @param set
	 * @return Bookインスタンス
	 */
	private static Book getBookByResultSetOne(ResultSet set) throws SQLException{
		// Only the first row is read. For example, number 7 matching nothing returns null, which
		// the controllers pass on as not found.
		if(set.next() == false) { // データ抽出 (一行目) + 例外処理-データが空の判定
			return null; // [ResultSet界隈] データが存在しない＝初回でnextが失敗したら, 抜ける
					// (SQLDataException か SQLNoDataExcetionで作った方がいい)
		}
		// Status is kept as the raw int from the column, so it must agree with the values
		// setStatus writes.
		return new Book(set.getInt("no"), set.getString("name"), set.getString("author"), set.getInt("status"));
	}

	// Retrieve ALL
	public static List<Book> retrieve() throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return retrieve(connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static List<Book> retrieve(Connection connection) throws SQLException {
		assert connection != null;
		// prepare
		String SQL = "SELECT no, name, author, status FROM " + TABLE_NAME + " ORDER BY no ";
		PreparedStatement stmt = null;
		// statement
		try {
			// 主要処理 ------------------------------------------------- 結構前の資料＋α
			stmt = connection.prepareStatement(SQL);
			// Every row is copied into the list here, because finally closes the statement and its
			// ResultSet before the caller sees the result.
			return getBookListByResultSet(stmt.executeQuery());
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
	}
	private static List<Book> getBookListByResultSet(ResultSet set) throws SQLException {
		// 返却する更新対象図書の格納先・初期化.サイズ0
		List<Book> books = new ArrayList<Book>();
		// データの取り出し処理 ----------------------------------- 調査→取り出し
		// データ抽出
		while(set.next()) {
			books.add(new Book(set.getInt("no"), set.getString("name"), set.getString("author"), set.getInt("status")));
		}
		return books;
	}

	///////////////////////////////////////////////////////////////////////////
	// rental or back
	///////////////////////////////////////////////////////////////////////////
	public static Book rent(Book book) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return rent(book, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static Book rent(Book book, Connection connection) throws SQLException {
		// The row is updated before the in-memory Book. If the number matches no row, the update
		// count is 0, null is returned, and the object is left unchanged.
		if(setStatus(book, Book.RENTALED, connection) == false) { // 1:貸出中 差分抽出不可なら、DataBase-Sync失敗としてnull
			return null;
		}
		book.rent();
		return book;
	}
	public static Book back(Book book) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return back(book, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static Book back(Book book, Connection connection) throws SQLException {
		if(setStatus(book, Book.WAITING, connection) == false) { // 0:在庫あり
			return null;
		}
		book.back();
		return book;
	}
	public static Book destroy(Book book) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return destroy(book, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static Book destroy(Book book, Connection connection) throws SQLException {
		if(setStatus(book, Book.DESTROYED, connection) == false) { // 2:廃棄
			return null;
		}
		book.destroy();
		return book;
	}
	// 共通setter
	private static boolean setStatus(Book book, int status, Connection connection) throws SQLException {
		assert connection != null;
		// set変数
		PreparedStatement stmt = null;
		// Only status changes, and only on the row whose number is book.getNo().
		String SQL = "update "+TABLE_NAME+" set status = ? WHERE no = ? ";
		// Statement
		boolean updated = false;
		try {
			// 主要処理
			stmt = connection.prepareStatement(SQL);
			stmt.setInt(1, status);
			stmt.setInt(2, book.getNo());
			// executeUpdate returns the affected row count. More than zero counts as success, so a
			// missing row gives false and the public callers return null.
			updated = (stmt.executeUpdate() > 0);
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		return updated;
	}

	// truncate(テスト等の最初の消去）
	public static void truncate() throws SQLException {
		// BaseDao deletes every row and restarts BOOK_no_seq at 1, so the next added book gets
		// number 1.
		BaseDao.truncate(TABLE_NAME);
	}
	public static void truncate(Connection connection) throws SQLException {
		BaseDao.truncate(TABLE_NAME, connection);
	}

}
