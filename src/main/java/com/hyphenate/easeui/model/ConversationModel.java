/*
 * Wraps a chat-SDK conversation together with a mark string that keys rows in
 * ConversationDbHelper. Product type and picture URL come from the ProductDetail stored under that
 * mark. The draft helpers look up a stored message ID by mark and peer user name, and
 * getDraftMessage then fetches that message from the SDK chat manager. removeMark edits the
 * conversation's ext field, which CommonUtils treats as a list of marks.
 */
package com.hyphenate.easeui.model;

import app.chat.CommonUtils;
import app.chat.ConversationDbHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

public class ConversationModel {

	private EMConversation conversation;
	private String conversationMark;
	private int unreadCount;
	private ArrayList<EMMessage> messages;
	private int productType;
	private String picUrl;

	public ConversationModel(EMConversation conversation, String conversationMark) {
		this.conversation = conversation;
		this.conversationMark = conversationMark;
	}

	public void removeMark(String mark) {
		// The ext field is split into a list, one matching mark is dropped if present, and the
		// list is joined back.
		ArrayList<String> marks = CommonUtils.splitToList(conversation.getExtField());
		marks.remove(mark);
		conversation.setExtField(CommonUtils.joinToString(marks));
	}

	public EMConversation getConversation() {
		return conversation;
	}

	public int getProductType() {
		// Queried on every call; with no stored row, the previous value is returned, which starts
		// as 0.
		ProductDetail productDetail = ConversationDbHelper.getInstance().getConversation(conversationMark);
		if (productDetail != null) {
			productType = CommonUtils.toIntSafe(productDetail.getProductType());
		}
		return productType;
	}

	public String getUserName(){
		return conversation.getUserName();
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	/**
	 * Returns 1 when a message ID is stored for this mark and peer, else 0; getDraftMessage runs
	 * the same lookup.
	 */
	public int hasDraft(){
		String messageID = ConversationDbHelper.getInstance().getLastMessageId(conversationMark, conversation.getUserName());
		if(messageID==null) {
			return 0;
		}else{
			return 1;
		}
	}

	public EMMessage getDraftMessage(){
		String messageID = ConversationDbHelper.getInstance().getLastMessageId(conversationMark, conversation.getUserName());
		if(messageID==null){
			return null;
		}else{
			return EMClient.getInstance().chatManager().getMessage(messageID);
		}
	}

	public String getPicUrl() {
		// Unlike productType, the URL is cached after the first non-null result; a missing row or
		// null URL means the next call queries again.
		if (picUrl == null) {
			ProductDetail productDetail = ConversationDbHelper.getInstance().getConversation(conversationMark);
			if (productDetail != null) {
				picUrl = productDetail.getPicUrl();
			}
		}

		return picUrl;
	}

	public String getConversationMark() {
		return conversationMark;
	}
}
