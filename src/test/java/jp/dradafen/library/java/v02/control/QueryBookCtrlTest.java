package jp.dradafen.library.java.v02.control;

import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

import jp.dradafen.library.java.v02.dao.BaseDao;

public class QueryBookCtrlTest {

	@Test
	public void moreLookupsThanConnectionSlots() throws Exception {
		int slots;
		Connection connection = BaseDao.connect();
		try {
			ResultSet set = connection.createStatement().executeQuery("SHOW max_connections");
			set.next();
			slots = set.getInt(1);
		} finally {
			BaseDao.close(connection);
		}

		// Each lookup opens its own connection; a leaked one would use up the server's slots.
		QueryBookCtrl ctrl = new QueryBookCtrl();
		for (int i = 0; i <= slots; i++) {
			assertNull(ctrl.query(-1));
		}
	}
}
