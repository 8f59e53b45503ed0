package jp.dradafen.library.java.v02.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.dradafen.library.java.v02.model.Member;

///////////////////////////////////////////////////////////////////////////
// クラス
///////////////////////////////////////////////////////////////////////////
/**
 * <h2>DAO-会員</h2>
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
public class MemberDao {
	///////////////////////////////////////////////////////////////////////////
	// セット
	///////////////////////////////////////////////////////////////////////////
	/** テーブル名は単数形を使う */
	private static final String TABLE_NAME = "MEMBER";

	///////////////////////////////////////////////////////////////////////////
	// 変数・インスタンス変数
	///////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	/**
	 * プライベートコンストラクタ。
	 */
	private MemberDao() {}

	///////////////////////////////////////////////////////////////////////////
	// CRUD
	///////////////////////////////////////////////////////////////////////////
	// Retrieve
	public static Member retrieveByPK(int no) throws SQLException {
		// Opens a new connection for this call.
		Connection connection = BaseDao.connect();
		try {
			return retrieveByPK(no, connection);
		} finally {
			BaseDao.close(connection);
		}
	}
	/**
	 * Only no and name are read. Returns null when no member has this number.
	 */
	public static Member retrieveByPK(int no, Connection connection) throws SQLException {
		assert connection != null;
		// prepare
		String SQL = "SELECT no, name FROM " + TABLE_NAME + " WHERE no = ? ";
		PreparedStatement stmt = null;
		Member member = null;
		// Statement
		try {
			// 主要処理
			stmt = connection.prepareStatement(SQL);
			stmt.setInt(1, no);
			member = getMemberByResultSetOne(stmt.executeQuery());
		} catch (SQLException e) {
			throw e;
		} finally {
			if(stmt != null) {stmt.close();}
		}
		return member;
	}
	/**
	 * ResultSet から最初のMember情報を取り出し、Memberインスタンス生成する。<br>
	 * 1レコードしか取り出さない。DB不整合である重複データについては無視する。<br>
	 *
	 * @param set
	 * @return Memberインスタンス
	 */
	private static Member getMemberByResultSetOne(ResultSet set) throws SQLException{
		// Only the first row is used. An empty result gives null.
		if(set.next() == false) { // データ抽出 (一行目) + 例外処理-データが空の判定
			return null; // [ResultSet界隈] データが存在しない＝初回でnextが失敗したら, 抜ける
					// (SQLDataException か SQLNoDataExcetionで作った方がいい)
		}
		// Column names must match the SELECT list in retrieveByPK.
		return new Member(set.getInt("no"), set.getString("name"));
	}
}
