package app.chat.database;

import com.dorlalin.core.entity.chat.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kj.p_2;
import z4.q_2;

public final class InsertMessagesTask implements Callable<Object> {

	public final ChatMessageDao database;
	public final List<ChatMessage> messages;

	public InsertMessagesTask(ChatMessageDao dao, ArrayList<ChatMessage> messages) {
		this.database = dao;
		this.messages = messages;
	}

	@Override
	public Object call() {
		ChatMessageDao dao = this.database;
		q_2 roomDatabase = dao.database;
		// q() is reached only when the insert returns without throwing; l() in finally runs either
		// way, so every c() is paired with an l().
		roomDatabase.c();
		try {
			dao.updateAdapter.f(this.messages);
			roomDatabase.q();
			return p_2.a;
		} finally {
			roomDatabase.l();
		}
	}
}
