/*
 * Stores loan records in BOOKRECORD and keeps BOOK's status in step. add inserts an open loan and
 * marks the book rented; back fills in the return date and marks the book waiting. A loan is open
 * while its returndate is null. isRentaled checks for an open loan and gates both writes, so add
 * refuses a book that already has one. Lookups join member and book, so each returned BookRecord
 * carries full Member and Book objects.
 */
package jp.dradafen.library.java.v02.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.dradafen.library.java.v02.model.Book;
import jp.dradafen.library.java.v02.model.BookRecord;
import jp.dradafen.library.java.v02.model.Member;

///////////////////////////////////////////////////////////////////////////
// クラス
///////////////////////////////////////////////////////////////////////////
/**
 * <h2>DAO-貸出</h2>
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
public class BookRecordDao {
	///////////////////////////////////////////////////////////////////////////
	// 定数・クラス定数
	///////////////////////////////////////////////////////////////////////////
	/** テーブル名は単数形を使う */
	private static final String TABLE_NAME = "BOOKRECORD";

	///////////////////////////////////////////////////////////////////////////
	// 変数・インスタンス変数
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	/**
	 * プライベートコンストラクタ。
	 */
	private BookRecordDao() {}

	///////////////////////////////////////////////////////////////////////////
	// 専門メソッド(非CRUD)
	///////////////////////////////////////////////////////////////////////////
	// 貸出の有無の判定(単一・Book)：1-件
	public static boolean isRentaled(Book book) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return isRentaled(book, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static boolean isRentaled(Book book, Connection connection) throws SQLException {
		assert connection != null;
		// Statement用の変数
		String SQL = "select * from " + TABLE_NAME + " where bookno = ? and returndate is null ";
		PreparedStatement stmt = null;
		// 結果判定 その他-2->if(~~)の条件改善
		boolean hasNext = false;
		try {
			// 主要処理 -------- [ResultSet界隈] データが存在しないならばreturn false.
			stmt = connection.prepareStatement(SQL);
			stmt.setInt(1, book.getNo());
			// Only existence matters, so one next() call gives the answer; closing stmt in finally
			// also closes the unread ResultSet.
			hasNext = stmt.executeQuery().next();
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		return hasNext;
	}

	///////////////////////////////////////////////////////////////////////////
	// CRUD
	///////////////////////////////////////////////////////////////////////////
	// Create
	public static BookRecord add(BookRecord record) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return add(record, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static BookRecord add(BookRecord record, Connection connection) throws SQLException {
		assert connection != null;
		// Asserts run only with -ea; without it, a record that already has a return date is not
		// rejected here.
		assert record.getReturnDate() == null;
		// 貸出中か判定
		if(isRentaled(record.getRentalBook(), connection)) {
			// An open loan makes add return null without writing anything, and RentalBookCtrl.rent
			// passes that null back.
			return null; // 貸出中ならnull
		}
		// Statement用の変数
		String SQL = "insert into " + TABLE_NAME + " values(?, ?, ?, ?, NULL) ";
		PreparedStatement stmt = null;
		try {
			// 主要処理 --------------------------------------------
			stmt = connection.prepareStatement(SQL);
			// Values go in by position: member number, book number, issue date, due date, then a
			// NULL return date. The statement therefore depends on BOOKRECORD's column order, and
			// the NULL is what makes isRentaled see the loan as open.
			stmt.setInt(1, record.getRentalTo().getNo());
			stmt.setInt(2, record.getRentalBook().getNo());
			stmt.setDate(3, record.getIssueDate());
			stmt.setDate(4, record.getDueDate());
			stmt.executeUpdate();
			// Because this follows the insert, an insert that throws leaves BookDao.rent uncalled
			// and the book's status unchanged.
			BookDao.rent(record.getRentalBook(), connection); // 同じコネクションで蔵書の状態を更新
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		// The passed-in record is returned as is; back later finds its row again by member, book
		// and issue date.
		return record;
	}
	// Update
	public static BookRecord back(BookRecord record) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return back(record, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static BookRecord back(BookRecord record, Connection connection) throws SQLException {
		assert connection != null;
		// The caller must set the return date before calling, as ReturnBookCtrl does.
		assert record.getReturnDate() != null;
		// 貸出中か判定
		if(isRentaled(record.getRentalBook(), connection) == false) {
			// With no open loan there is nothing to close, so null is returned and neither table
			// changes.
			return null; // 貸出中でなければnull
		}
		// prepareStatement共通変数
		String SQL = "update " + TABLE_NAME + " set returndate = ? where memberno = ? and bookno = ? and issuedate = ? ";
		PreparedStatement stmt = null;
		try {
			// 主処理 -----------------------------------------------------------
			stmt = connection.prepareStatement(SQL);
			// The row is found by the same member, book and issue date the loan was inserted with.
			// For example, member 5's loan of book 3 issued on a given day is the row that gets
			// the date.
			stmt.setDate(1, record.getReturnDate());
			stmt.setInt(2, record.getRentalTo().getNo());
			stmt.setInt(3, record.getRentalBook().getNo());
			stmt.setDate(4, record.getIssueDate());
			stmt.executeUpdate();
			// Placed after the update, so a failing update throws before the book is marked
			// waiting.
			BookDao.back(record.getRentalBook(), connection); // 同じコネクションで蔵書の状態を更新
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		return record;
	}

	// Retrieve latestOne
	public static BookRecord retrieveLatestOne(int memberNo, int bookNo) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return retrieveLatestOne(memberNo, bookNo, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static BookRecord retrieveLatestOne(int memberNo, int bookNo, Connection connection) throws SQLException {
		assert connection != null;
		// 変数
		String SQL = "select memberno, bookno, issuedate, duedate, returndate, " // 該当カラムに修正を加える起案は下記
				+ "m.name as membername, b.name as bookname, author, status " // order byから近いので、一まとめ
				+ " from " + TABLE_NAME + " r join member m on r.memberno = m.no join book b on r.bookno = b.no " //
				+ " where memberno = ? and bookno = ? " // 変数
				+ " order by issuedate desc limit 1 "; // 右のような単純化できる箇所をあらゆる箇所でしとく
		PreparedStatement stmt = null;
		BookRecord record = null;
		// Statement判定
		try {
			// 主要処理 ----------------------------------------------------
			stmt = connection.prepareStatement(SQL);
			// Filters on the member and book pair and keeps only the newest issuedate, so the
			// result may be a loan that was already returned.
			stmt.setInt(1, memberNo);
			stmt.setInt(2, bookNo);
			record = getBookRecordByResultSetOne(stmt.executeQuery());
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		return record;
	}
	public static BookRecord retrieveLatestOne(Book book) throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			return retrieveLatestOne(book, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static BookRecord retrieveLatestOne(Book book, Connection connection) throws SQLException {
		assert connection != null;
		// 変数
		String SQL = "select memberno, bookno, issuedate, duedate, returndate, " // 該当カラムに修正を加える起案は下記
				+ "m.name as membername, b.name as bookname, author, status " // order byから近いので、一まとめ
				+ " from " + TABLE_NAME + " r join member m on r.memberno = m.no join book b on r.bookno = b.no " //
				+ " where bookno = ? " // 変数
				+ " order by issuedate desc limit 1 "; // 右のような単純化できる箇所をあらゆる箇所でしとく
		PreparedStatement stmt = null;
		BookRecord record = null;
		// Statement判定
		try {
			// 主要処理 ----------------------------------------------------
			stmt = connection.prepareStatement(SQL);
			// Same query without the member filter: the book's newest loan by anyone. After loans
			// to member 2 and later member 5, member 5's record comes back; ReturnBookCtrl uses
			// this to find the loan to close.
			stmt.setInt(1, book.getNo());
			record = getBookRecordByResultSetOne(stmt.executeQuery());
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		return record;
	}
	/**
	 * ResultSet から最初のBookRecord情報を取り出し、BookRecordインスタンス生成する。<br>
	 * 1レコードしか取り出さない。DB不整合である重複データについては無視する。<br>
	 *
	 * @param set
	 * @return BookRecordインスタンス
	 * @throws SQLException
	 */
	private static BookRecord getBookRecordByResultSetOne(ResultSet set) throws SQLException {
		// データ抽出 (一行目) + 例外処理-データが空の判定
		if(set.next() == false) {
			return null; // [ResultSet界隈] データが存在しない＝初回でnextが失敗したら, 抜ける
					// (SQLDataException か SQLNoDataExcetionで作った方がいい)
		}
		// 該当データの取り出し
		Member member = new Member(set.getInt("memberno"), set.getString("membername"));
		// Both joined tables have a name column, hence the membername and bookname aliases. The
		// status is BOOK's current one, not its status at issue time.
		Book book = new Book(set.getInt("bookno"), set.getString("bookname"), set.getString("author"),set.getInt("status"));
		// 変数をぶちこむ
		return new BookRecord(member, book, set.getDate("issuedate"), set.getDate("duedate"), set.getDate("returndate"));
	}
	// truncate(テスト等の最初の消去）
	public static void truncate() throws SQLException {
		Connection connection = BaseDao.connect();
		try {
			truncate(connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	public static void truncate(Connection connection) throws SQLException {
		assert connection != null;
		// This only deletes rows; no sequence is restarted, because add supplies every column
		// itself.
		String SQL = "DELETE FROM " + TABLE_NAME;
		PreparedStatement stmt = null;
		try {
			stmt = connection.prepareStatement(SQL);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
	}
}
