package jp.dradafen.library.java.v02.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <h2>基本Dao</h2>
 * <p>PostgreSQL JDBC Driverを利用して接続<br>
 *    DB名, ユーザ名, パスワードはすべて利用者で異なるため, 個別の設定は
 *    利用者の責任とする.
 *    <li>DB = jdbc:postgresql:DB名see. {@link DATABASE_URL}．デフォルトは jdbc:postgresql:library .</li>
 *    <li>USER_NAME = ユーザ名see. {@link USER_NAME}デフォルトはstudent.</li>
 *    <li>PASSWORD) = パスワードsee. {@link PASSWORD}.</li>
 *    <br></p>
 * <h4>エラー処理ついて</h4>
 * <p><li>利用現場でもログ機能がない. print
 *    <li>例外はmainメソッドあるいはcontrol/ctrlにつなぐ
 *    <br>
 * <h4>SQLファイルの記述ルールについて</h4>
 * <p><li>クエリは大文字
 *    <li>リテラル(テーブル名・カラム名)は小文字
 *    <li>キーワード間には半角スペース(複数可)
 *    <li>プログラム値(String,int,Date..)はをクォーテーションで囲む
 *    <li>クエリの利用は基本, プリコンパイル(Precompile)
 *        <li>クエリ文はpgAdminなどで流用しやすいように＞事前チェックなど IDEからの流用は不要なので
 *        <li>IDEのバージョンアップによる破壊行為を遅らせるために
 *        <li>SQLは本来情報処理の生き字引のため変動しにくい＞IDE化による特化は不要
 *        <li>JavaIDEを使ってもSQLはpgにしか対応していないから
 *        <li>Hibernateなどは機能が多すぎ
 *    <li>行末にはキーワードの前にスペース ex."select * from "</p>
 * <h4>DBの規約ついて</h4>
 * <p><li>主キー
 *        <li>カラム名：No・整数・not NULL・自動加算(シーケンス)・暗黙の主キー
 *    <li>カラム名は小文字による統一
 *    <li>関係に明確な意味がなければ外部キーを設定しない
 *        <li>あるが覆い場合もある
 *        <li>矛盾の完全な回避手段は存在しない
 *        <li>レコードの流用禁止
 *    <br></p>
 */
public class BaseDao {

	///////////////////////////////////////////////////////////////////////////
	// 定数・クラス定数
	///////////////////////////////////////////////////////////////////////////
	/** JDBCドライバを読み込む際に使う名前 */
	private static final String JDBC_DRIVER = "org.postgresql.Driver";
	/** JDBCを使ってこれから接続しようとするデータベースの名前<br>
	 * テストはlibrary以外を使用・ダイアログなどによる接続先の分類は考えてない<br> */
	private static final String DATABASE_URL = "jdbc:postgresql:library";
	/** DBにアクセス権のあるユーザ名 */
	private static final String USER_NAME = "student";
	/** パスワード */
	private static final String PASSWORD = "YOUR_DB_PASSWORD";

	///////////////////////////////////////////////////////////////////////////
	// 変数・インスタンス変数
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	private BaseDao() {}

	///////////////////////////////////////////////////////////////////////////
	// メソッド (private:機能毎・external:外部向けAPI・A-Z順)
	///////////////////////////////////////////////////////////////////////////
	// 接続(connect),切断(disconnect)の共通化
	public static Connection connect() throws SQLException {
		// Default target is the library database with the fixed user name.
		return connect(DATABASE_URL, USER_NAME, PASSWORD);
	}
	// DB名を指定して接続
	public static Connection connect(String url) throws SQLException {
		// url is only the database name, and the prefix is added here. For example, "test" becomes
		// "jdbc:postgresql:test".
		return connect("jdbc:postgresql:" + url, USER_NAME, PASSWORD);
	}
	public static Connection connect(String username, String password) throws SQLException {
		return connect(DATABASE_URL, username, password);
	}
	/**
	 * Any failure that is not an SQLException, such as a missing driver class, is wrapped in
	 * SQLException, so callers handle one exception type. The caller owns the returned connection
	 * and must close it.
	 */
	public static Connection connect(String url, String username, String password) throws SQLException {
		Connection conn = null;
		try {
			// ドライバの読み込み
			Class.forName(JDBC_DRIVER);
			// データベースへの接続 -> 接続オブジェクトの生成&取得
			conn = DriverManager.getConnection(url, username, password);
		} catch (ClassNotFoundException e) {
			// 変換
			throw new SQLException(e);
		} catch (SQLException e) {
			// 取得: SQLErrorをError, SQLWarningをWornningと判断
			throw e;
		} catch (Exception e) {
			// 変換
			throw new SQLException(e);
		}
		return conn;
	}
	public static void close(Connection conn) throws SQLException {
		try {
			// A null connection is ignored.
			if(conn != null) conn.close();
		} catch (SQLException e) {
			// 取得: SQLErrorをError, SQLWarningをWornningと判断
			throw e;
		} catch (Exception e) {
			// 変換
			throw new SQLException(e);
		}
		conn = null;
	}

	// truncate
	public static void truncate(String tableName) throws SQLException {
		// Runs on a new connection.
		Connection connection = connect();
		try {
			truncate(tableName, connection);
		} finally {
			close(connection);
		}
	}
	/**
	 * tableName goes into the SQL text as is, because identifiers cannot be bound as parameters.
	 * Pass only the DAO table constants.
	 */
	public static void truncate(String tableName, Connection connection) throws SQLException {
		assert connection != null;
		// instanceVariable
		PreparedStatement stmt = null;
		// Rows are deleted first, then the sequence "<table>_no_seq" is restarted, so the next
		// insert gets no 1. This relies on that sequence naming for the no column.
		String SQL = "DELETE FROM "+tableName,
			   SQL2 = "ALTER SEQUENCE "+tableName+"_no_seq RESTART 1 ";
		// prepareStatement
		try {
			// 全命令
			stmt = connection.prepareStatement(SQL); // テーブル前消去
			stmt.executeUpdate();
			// The first statement is closed before the variable is reused, so only the second one
			// is left for finally.
			stmt.close(); // prepareStatement作り直し
			stmt = connection.prepareStatement(SQL2);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
	}

}
