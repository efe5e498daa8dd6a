package com.apps.xmpp.db;

import android.content.Context;

import com.apps.utils.IMessageStatus;
import com.apps.xmpp.model.IQvisChat;
import com.apps.xmpp.model.OpenChats;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

/**
 * ORMLite access to open chats and their messages. loadDaos() must run before any other method,
 * because both DAO fields start null.
 */
public class IMDBManager {

	Context appContext;
	DatabaseHelper databaseHelper;

	public IMDBManager(Context appContext) {
		super();
		this.appContext = appContext;
	}

	Dao<OpenChats, String> openchatsDao = null;

	Dao<IQvisChat, Integer> singlechatDao = null;

	public void loadDaos() throws SQLException {
		// Repeat calls keep the DAOs already fetched.
		if (openchatsDao == null) {
			openchatsDao = getDBHelper().getOpenchatsDao();
		}
		if (singlechatDao == null) {
			singlechatDao = getDBHelper().getSinglechatDao();
		}

	}

	private DatabaseHelper getDBHelper() throws SQLException {

		// The helper is fetched once and reused for this manager's lifetime.
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(
					appContext, DatabaseHelper.class);
		}

		return databaseHelper;
	}

	public int deleteOpenChat(OpenChats openChats) throws SQLException {

		return openchatsDao.delete(openChats);
	}

	public int deleteSingleChat(IQvisChat singleChat) throws SQLException {

		return singlechatDao.delete(singleChat);

	}

	public List<OpenChats> getOpenChatsfromDB() throws SQLException {

		List<OpenChats> oChats = openchatsDao.queryForAll();

		for (int i = 0; i < oChats.size(); i++) {

			ForeignCollection<IQvisChat> singleChats = oChats.get(i)
					.getSingleChat();

			// Open chats without any messages are removed from the database
			if (singleChats.size() < 1) {
				this.deleteOpenChat(oChats.get(i));
				// Removing an entry shifts later entries left, so i is stepped back to revisit the
				// same index.
				oChats.remove(i);
				i--;
				continue;
			}
			CloseableIterator<IQvisChat> iterator = singleChats
					.closeableIterator();
			// The cursor moves by size - 1 rows (4 for five messages), and that row becomes the
			// last message.
			oChats.get(i).setLastMessage(
					iterator.moveRelative(singleChats.size() - 1));
			iterator.close();

			oChats.get(i).setNumOfUnreadMsgs(getNoOfUreadMsgsOfId(oChats.get(i)));

		}

		return oChats;

	}

	/**
	 * Counts conversations that have at least one unread message, not the messages. Chats with 2,
	 * 0 and 5 unread give 2.
	 */
	public int getTotalUnReadInboxChats() throws SQLException {
		int totalCount = 0;

		List<OpenChats> qbChats = openchatsDao.queryForAll();

		for (int i = 0; i < qbChats.size(); i++) {
			int noOfUnreadMsg = getNoOfUreadMsgsOfId(qbChats.get(i));
			if (noOfUnreadMsg > 0) {
				totalCount++;
			}
		}
		return totalCount;
	}

	/**
	 * Sums unread messages over all chats. With 2, 0 and 5 unread this returns 7.
	 */
	public int getTotalUnReadMsgs() throws SQLException {
		int totalCount = 0;

		List<OpenChats> qbChats = openchatsDao.queryForAll();

		for (int i = 0; i < qbChats.size(); i++) {
			int noOfUnreadMsg = getNoOfUreadMsgsOfId(qbChats.get(i));
			totalCount = totalCount + noOfUnreadMsg;
		}
		return totalCount;
	}

	/**
	 * Joins messages to the open chat with this jid and counts those whose msgStatus is
	 * MESSAGEUNREAD. Returns 0 when none match.
	 */
	public int getNoOfUreadMsgsOfId(OpenChats qbChat) throws SQLException {

		QueryBuilder<OpenChats, String> qbChats = openchatsDao.queryBuilder();
		Where<OpenChats, String> where = qbChats.where();
		where.eq("jid", qbChat.getJid());

		QueryBuilder<IQvisChat, Integer> sChats = singlechatDao.queryBuilder();
		Where<IQvisChat, Integer> where2 = sChats.where();

		where2.eq("msgStatus", IMessageStatus.MESSAGEUNREAD);
		sChats.join(qbChats);
		List<IQvisChat> unreadopenChats = singlechatDao.query(sChats.prepare());
		return unreadopenChats.size();
	}

	/**
	 * An unknown id yields an empty vector, never null.
	 */
	public Vector<IQvisChat> getAllChatsOfId(String id) throws SQLException {
		Vector<IQvisChat> chatVector = new Vector<IQvisChat>();

		OpenChats qbChats = openchatsDao.queryForId(id);
		if (qbChats != null) {
			ForeignCollection<IQvisChat> singleChats = qbChats.getSingleChat();
			CloseableIterator<IQvisChat> iterator = singleChats
					.closeableIterator();
			try {

				while (iterator.hasNext()) {

					IQvisChat singleChat = iterator.next();

					chatVector.add(singleChat);
				}
			} finally {

				// Closing in finally releases the cursor even if iteration throws.
				iterator.close();
			}

		}
		return chatVector;
	}

	/**
	 * Returns false and writes nothing when no open chat has this id. A null message still returns
	 * true.
	 */
	public boolean updateChat(String id, IQvisChat qbChat) throws SQLException {

		OpenChats openQbChats = openchatsDao.queryForId(id);

		if (openQbChats == null) {

			return false;

		}

		if (qbChat != null) {

			// The message is re-linked before the update so its foreign key points at this chat.
			qbChat.setOpenchats(openQbChats);
			singlechatDao.update(qbChat);
		}

		return true;

	}

	/**
	 * Creates the open chat on first use, then stores the message under it. createIfNotExists
	 * skips a row whose id already exists.
	 */
	public void saveChat(String id, IQvisChat qbChat) throws SQLException {
		OpenChats openQbChats = openchatsDao.queryForId(id);

		if (openQbChats == null) {

			openQbChats = new OpenChats(id);
			openchatsDao.createIfNotExists(openQbChats);

		}
		if (qbChat != null) {

			qbChat.setOpenchats(openQbChats);

			singlechatDao.createIfNotExists(qbChat);
		}

	}

	/**
	 * All inserts run as one ORMLite batch. Each jid gets its own copy of the message, since one
	 * object can link to only one open chat. Failures inside the batch are caught here and not
	 * rethrown.
	 */
	public void saveChatBulk(final List<String> jids, final IQvisChat qbChat)
			throws SQLException {

		try {
			openchatsDao.callBatchTasks(new Callable<Void>() {

				@Override
				public Void call() throws Exception {
					for (String id : jids) {
						OpenChats openQbChats = new OpenChats(id);
						openchatsDao.createIfNotExists(openQbChats);
						IQvisChat qbChat2 = giveMeChatObject(openQbChats,
								qbChat);
						singlechatDao.createIfNotExists(qbChat2);
					}
					return null;
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the message, the headers and only the non-empty string fields. Status, direction and
	 * time are always set as an outgoing message, and msgtime is Date.toString() text, not
	 * milliseconds.
	 */
	public IQvisChat giveMeChatObject(OpenChats openchats, IQvisChat chat) {
		IQvisChat newSingleChat = new IQvisChat();
		newSingleChat.setMessage(chat.getMessage());
		if (chat.getHeaders() != null) {
			newSingleChat.setHeaders(chat.getHeaders());
		}
		if (chat.getReceiverName() != null
				&& !chat.getReceiverName().equalsIgnoreCase("")) {
			newSingleChat.setReceiverName(chat.getReceiverName());
		}
		if (chat.getReceiverTitle() != null
				&& !chat.getReceiverTitle().equalsIgnoreCase("")) {
			newSingleChat.setReceiverTitle(chat.getReceiverTitle());
		}
		if (chat.getReceiverOrganization() != null
				&& !chat.getReceiverOrganization().equalsIgnoreCase("")) {
			newSingleChat.setReceiverOrganization(chat.getReceiverOrganization());
		}
		if (chat.getReceiverImageUrl() != null
				&& !chat.getReceiverImageUrl().equalsIgnoreCase("")) {
			newSingleChat.setReceiverImageUrl(chat.getReceiverImageUrl());
		}
		if (chat.getRecieverId() != null
				&& !chat.getRecieverId().equalsIgnoreCase("")) {
			newSingleChat.setRecieverId(chat.getRecieverId());
		}
		if (chat.getSenderName() != null
				&& !chat.getSenderName().equalsIgnoreCase("")) {
			newSingleChat.setSenderName(chat.getSenderName());
		}
		if (chat.getSenderImageUrl() != null
				&& !chat.getSenderImageUrl().equalsIgnoreCase("")) {
			newSingleChat.setSenderImageUrl(chat.getSenderImageUrl());
		}
		if (chat.getSenderTitle() != null
				&& !chat.getSenderTitle().equalsIgnoreCase("")) {
			newSingleChat.setSenderTitle(chat.getSenderTitle());
		}
		if (chat.getSenderCompany() != null
				&& !chat.getSenderCompany().equalsIgnoreCase("")) {
			newSingleChat.setSenderCompany(chat.getSenderCompany());
		}
		if (chat.getSenderId() != null
				&& !chat.getSenderId().equalsIgnoreCase("")) {
			newSingleChat.setSenderId(chat.getSenderId());
		}
		if (chat.getEventId() != null
				&& !chat.getEventId().equalsIgnoreCase("")) {
			newSingleChat.setEventId(chat.getEventId());
		}
		if (chat.getSenderSinchId() != null
				&& !chat.getSenderSinchId().equalsIgnoreCase("")) {
			newSingleChat.setSenderSinchId(chat.getSenderSinchId());
		}
		if (chat.getRecieverSinchId() != null
				&& !chat.getRecieverSinchId().equalsIgnoreCase("")) {
			newSingleChat.setRecieverSinchId(chat.getRecieverSinchId());
		}
		if (chat.getTimeInMillis() != null
				&& !chat.getTimeInMillis().equalsIgnoreCase("")) {
			newSingleChat.setTimeInMillis(chat.getTimeInMillis());
		}
		newSingleChat.setMsgStatus(IMessageStatus.MESSAGESEND);
		newSingleChat.setMessageType(IMessageStatus.MESSAGEOUT);
		newSingleChat.setMsgtime(new Date().toString());
		newSingleChat.setOpenchats(openchats);
		return newSingleChat;
	}

	/**
	 * Unlike saveChat, this inserts with create and does no existence check on the message.
	 * Despite its name it never updates a row.
	 */
	public void UpdateChat(String id, IQvisChat singleChat) throws SQLException {
		OpenChats openQbChats = openchatsDao.queryForId(id);

		if (openQbChats == null) {

			openQbChats = new OpenChats(id);
			openchatsDao.create(openQbChats);

		}
		if (singleChat != null) {

			singleChat.setOpenchats(openQbChats);

			singlechatDao.create(singleChat);
		}

	}

}
