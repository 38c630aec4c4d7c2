/*
 * A SQLite store for the logged-in chat user, reached through one shared instance set by
 * initialize. It keeps per-conversation product details and the ID of each conversation's last
 * message. Reads and conversation updates are scoped by conversationMark plus the current EMClient
 * user, while the deletes match only on the mark or the message ID. saveConversation and
 * saveLastMessage query first, then either insert a row or call the matching update method. One
 * database handle, opened in the constructor, is shared by every method until closeDatabase.
 */
package app.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.MessageInfoModel;
import com.hyphenate.easeui.model.ProductDetail;

public class ConversationDbHelper extends SQLiteOpenHelper {
    /**
     * Null until initialize runs, so callers of getInstance before that receive null.
     */
    private static ConversationDbHelper instance;
    private static final String DATABASE_NAME = "db_conversation.db";
    private static final int DATABASE_VERSION = 1;
    private static final String CONVERSATION_TABLE = "tb_conversation_info";
    private static final String LAST_MESSAGE_TABLE = "tb_last_message";
    /**
     * Opened in the constructor and used by every query and write; closeDatabase closes it and
     * nothing here reopens it.
     */
    private SQLiteDatabase database = null;

    /**
     * Opening in the constructor runs onCreate on first use, so both tables exist before any other
     * method is called.
     */
    public ConversationDbHelper(Context cxt) {//构造方法
        super(cxt, DATABASE_NAME, null, DATABASE_VERSION);
        openDatabase();
    }

    /**
     * Only the first call creates the instance; later calls, even with another Context, are
     * ignored.
     */
    public static void initialize(Context cxt) {
        if (instance == null) {
            instance = new ConversationDbHelper(cxt);
        }
    }

    public static ConversationDbHelper getInstance() {
        return instance;
    }

    private void openDatabase() {
        database = getReadableDatabase();// 打开数据库，如果没有则创建数据库
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns other than id have no declared type. Values are written from the ProductDetail
        // getters and read back with getString.
        String client_sql = "CREATE TABLE IF NOT EXISTS " + CONVERSATION_TABLE + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "loginUserID,"//登录用户的名字
                + "conversationMark,"//会话标记
                + "itemID,"//商品ID
                + "title,"//商品名字
                + "picUrl,"//商品图片

                + "unit,"//  货币单位
                + "price,"//价格
                + "productType,"//商品类型
                + "freight_type,"//运费类型
                + "country,"//发货国家
                + "city,"//发货城市

                + "deadDate,"//过期日期
                + "head,"//对方用户头像
                + "nickName,"//对方用户昵称
                + "uid,"//对方用户ID

                + "offered_price,"//最近一次报价
                + "offered_date"//最近一次报价时间

                + ")";
        Log.d("环信建表", client_sql);
        db.execSQL(client_sql);

        // No unique constraint is declared. Lookups by conversationMark, loginUserID and
        // otherUserID therefore take the last matching row.
        String message_sql = "CREATE TABLE IF NOT EXISTS " + LAST_MESSAGE_TABLE + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "loginUserID,"//登录用户的名字
                + "conversationMark,"//会话标记
                + "messageID,"//最后一条信息的ID
                + "otherUserID"//对方ID
                + ")";
        Log.d("环信建表", message_sql);
        db.execSQL(message_sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops both tables and their data, and onCreate recreates them.
        // Because onCreate uses CREATE IF NOT EXISTS, calling it is harmless when nothing was
        // dropped.
        if (newVersion > oldVersion) {//版本升级时删除旧表
            db.execSQL("DROP TABLE IF EXISTS " + CONVERSATION_TABLE);//删除表的sql语句
            db.execSQL("DROP TABLE IF EXISTS " + LAST_MESSAGE_TABLE);//删除表的sql语句
        }
        onCreate(db);// 创建不存在的表
    }

    /**
     * @函数功能: 通过唯一会话标记查询一个会话
     * @输入参数: conversationMark 会话唯一标记
     * @返回值: 该会话所有信息，未找到时为null
     */
    public ProductDetail getConversation(String conversationMark) {
        // A null or empty mark returns null without querying.
        if (conversationMark == null || conversationMark.equals("")) {
            return null;
        }
        ProductDetail productDetail = null;
        String selectSql = "SELECT * FROM " + CONVERSATION_TABLE
                + " WHERE conversationMark = ?"
                + " and loginUserID = ?";
        // String.valueOf turns a null current user into the text "null", which then matches only
        // rows stored with that text.
        String[] selectArgs = {conversationMark, String.valueOf(EMClient.getInstance().getCurrentUser())};
        Cursor cursor = database.rawQuery(selectSql, selectArgs);

        // If several rows match, each one overwrites the previous, so the last row returned wins;
        // with no match the result stays null.
        while (cursor.moveToNext()) {
            productDetail = new ProductDetail();//存储聊天列表详情信息
            productDetail.setConversationMark(cursor.getString(cursor.getColumnIndex("conversationMark")));//会话标记
            productDetail.setItemID(cursor.getString(cursor.getColumnIndex("itemID")));//商品ID
            productDetail.setTitle(cursor.getString(cursor.getColumnIndex("title")));//商品名字
            productDetail.setPicUrl(cursor.getString(cursor.getColumnIndex("picUrl")));//商品图片

            productDetail.setUnit(cursor.getString(cursor.getColumnIndex("unit")));//  货币单位
            productDetail.setPrice(cursor.getString(cursor.getColumnIndex("price")));//价格
            productDetail.setProductType(cursor.getString(cursor.getColumnIndex("productType")));//商品类型
            productDetail.setFreightType(cursor.getString(cursor.getColumnIndex("freight_type")));//运费类型
            productDetail.setCountry(cursor.getString(cursor.getColumnIndex("country")));//发货国家
            productDetail.setCity(cursor.getString(cursor.getColumnIndex("city")));//发货城市

            productDetail.setDeadDate(cursor.getString(cursor.getColumnIndex("deadDate")));//过期日期
            productDetail.setHead(cursor.getString(cursor.getColumnIndex("head")));//对方用户头像
            productDetail.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));//对方用户昵称
            productDetail.setUid(cursor.getString(cursor.getColumnIndex("uid")));//对方用户ID

            productDetail.setOfferedPrice(cursor.getString(cursor.getColumnIndex("offered_price")));//最近一次报价
            productDetail.setOfferedDate(cursor.getString(cursor.getColumnIndex("offered_date")));//最近一次报价时间

            // A missing unit, or one stored as the text "null", is reported as "￥", the same
            // default used when saving from an Intent.
            if (productDetail.getUnit() == null || productDetail.getUnit().equals("null")) {
                productDetail.setUnit("￥");
            }
        }
        cursor.close();
        return productDetail;
    }

    /**
     * @函数功能: 通过ConversationMark唯一标记更新该会话的整个信息
     * @输入参数: productDetail 会话信息
     * @返回值: void
     */
    public void updateConversation(ProductDetail productDetail) {
        // Requires a non-empty conversationMark. Only the listed columns change: head, itemID and
        // loginUserID keep their stored values, and null getters write SQL NULL over existing
        // data.
        if (productDetail == null || productDetail.getConversationMark() == null || productDetail.getConversationMark().equals("")) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put("title", productDetail.getTitle());//商品名字
        cv.put("picUrl", productDetail.getPicUrl());//商品图片
        cv.put("unit", productDetail.getUnit());//货币单位
        cv.put("price", productDetail.getPrice());//价格
        cv.put("productType", productDetail.getProductType());//商品类型
        cv.put("freight_type", productDetail.getFreightType());//运费类型
        cv.put("country", productDetail.getCountry());//发货国家
        cv.put("city", productDetail.getCity());//发货城市
        cv.put("deadDate", productDetail.getDeadDate());//过期日期
        cv.put("nickName", productDetail.getNickName());//对方用户昵称
        cv.put("uid", productDetail.getUid());//对方用户ID
        cv.put("offered_price", productDetail.getOfferedPrice());//最近一次报价
        cv.put("offered_date", productDetail.getOfferedDate());//最近一次报价时间

        // "?"表示要替换的值,whereArgs对应替换值
        String whereClause = "conversationMark =?" + " and loginUserID =?";
        String[] whereArgs = {productDetail.getConversationMark(), EMClient.getInstance().getCurrentUser()};

        // Only rows of the current user with this mark change, and nothing happens when none
        // match. saveConversation therefore checks with getConversation before choosing update or
        // insert.
        database.update(CONVERSATION_TABLE, cv, whereClause, whereArgs);
    }


    /**
     * @函数功能: 通过唯一会话标记删除一个会话
     * @输入参数: conversationMark 会话唯一标记
     * @返回值: void
     */
    public void deleteConversation(String conversationMark) {
        // Only an empty string is rejected; a null mark passes and String.valueOf turns it into
        // the text "null". The delete is not limited to the current user, so it removes that mark
        // for every login user stored here. Errors are logged, not rethrown.
        if (conversationMark != null && conversationMark.equals("")) {
            Log.d("测试插入数据", "失败 " + conversationMark);
            return;
        }
        String sql = "DELETE FROM " + CONVERSATION_TABLE + " WHERE conversationMark = ?";
        try {
            database.execSQL(sql, new Object[]{String.valueOf(conversationMark)});
            Log.d("测试删除数据", "成功 " + conversationMark);
        } catch (Exception e) {
            Log.d("测试删除数据", "失败 " + conversationMark);
        }
    }

    /**
     * @函数功能: 保存该会话的最后一条信息ID，已有记录且ID不同时更新
     * @输入参数: messageInfo 信息对象
     * @返回值: void
     */
    public void saveLastMessage(MessageInfoModel messageInfo) {
        // messageInfo must be non-null. A null or empty mark returns without writing.
        if (messageInfo.getConversationMark() == null || messageInfo.getConversationMark().equals("")) {
            return;
        }
        // The lookup is keyed on the mark, the current user and the other user's ID.
        String lastID = getLastMessageId(messageInfo.getConversationMark(), messageInfo.getOtherUserID());
        // A new row is inserted only when nothing is stored. A different stored ID goes to
        // updateLastMessage, and an equal stored ID is left as it is.
        if (lastID == null) {
            ContentValues cv = new ContentValues();

            cv.put("conversationMark", messageInfo.getConversationMark());//会话标记
            cv.put("loginUserID", EMClient.getInstance().getCurrentUser());//登录用户
            cv.put("messageID", messageInfo.getMessageID());//信息ID
            cv.put("otherUserID", messageInfo.getOtherUserID());//对方用户id

            try {
                // Wrapped so that a thrown exception is logged instead of propagating.
                database.insert(LAST_MESSAGE_TABLE, "", cv);
                Log.d("环信测试插入数据", "成功 " + messageInfo.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("环信测试插入数据", "失败 " + messageInfo.toString());
            }
        } else if (!lastID.equals(messageInfo.getMessageID())) {
            updateLastMessage(lastID, messageInfo);
        }
    }

    /**
     * @函数功能: 将该会话的最后一条信息ID替换为新的ID
     * @输入参数: messageID 原来的ID, messageInfo 新信息
     * @返回值: void
     */
    public void updateLastMessage(String messageID, MessageInfoModel messageInfo) {
        // Both the old and the new message IDs must be non-null.
        if (messageID == null || messageInfo.getMessageID() == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("messageID", messageInfo.getMessageID());//messageID
        // "?"表示要替换的值,whereArgs对应替换值
        String whereClause = "messageID =?" + " and conversationMark =?";
        String[] whereArgs = {messageID, messageInfo.getConversationMark()};

        // The match is on the old message ID and the mark only, without the user columns, so every
        // row sharing that pair is changed.
        database.update(LAST_MESSAGE_TABLE, cv, whereClause, whereArgs);
    }

    /**
     * @函数功能: 查询会话的最后一条信息ID
     * @输入参数: conversationMark 会话唯一标记, otherUserID 对方用户ID
     * @返回值: 最后一条信息ID，没有时为null
     */
    public String getLastMessageId(String conversationMark, String otherUserID) {
        // A null or empty mark returns null without querying.
        if (conversationMark == null || conversationMark.equals("")) {
            return null;
        }
        String lastMessageId = null;

        String updateSql = "SELECT * FROM " + LAST_MESSAGE_TABLE
                + " WHERE conversationMark = ?"
                + " and loginUserID = ?"
                + " and otherUserID = ? "
                ;
        // A null otherUserID becomes the text "null" for binding.
        String[] selectArgs = {conversationMark, String.valueOf(EMClient.getInstance().getCurrentUser()),
                String.valueOf(otherUserID)};
        Cursor cursor = database.rawQuery(updateSql, selectArgs);

        // When several rows match, the last one read supplies the ID.
        while (cursor.moveToNext()) {
            lastMessageId = cursor.getString(cursor.getColumnIndex("messageID"));
        }
        cursor.close();
        // A stored text "null" is treated as missing, so saveLastMessage inserts a new row in that
        // case.
        if (lastMessageId == null || lastMessageId.equals("null")) {
            return null;
        } else {
            return lastMessageId;
        }
    }

    /**
     * @函数功能: 通过信息ID删除最后一条信息记录
     * @输入参数: messageID 信息ID
     * @返回值: void
     */
    public void deleteLastMessage(String messageID) {
        // Same rules as deleteConversation: an empty ID is rejected, null becomes "null", the
        // match is on messageID alone and failures are only logged.
        if (messageID != null && messageID.equals("")) {
            Log.d("测试删除最后一个信息ID", "失败messageID= " + messageID);
            return;
        }
        String sql = "DELETE FROM " + LAST_MESSAGE_TABLE + " WHERE messageID = ?";
        try {
            database.execSQL(sql, new Object[]{String.valueOf(messageID)});//不返回结果
            Log.d("测试删除最后一个信息ID", "成功messageID= " + messageID);
        } catch (Exception e) {
            Log.d("测试删除最后一个信息ID", "失败messageID= " + messageID);
        }
    }

    /**
     * @函数功能: 保存会话信息，已存在时更新
     * @输入参数: productDetail 某条产品的详细信息
     * @返回值: void
     */
    public void saveConversation(ProductDetail productDetail) {
        // productDetail must be non-null. A null or empty mark makes getConversation return null,
        // so such a detail is inserted rather than updated.
        ProductDetail detail = getConversation(productDetail.getConversationMark());
        if (detail != null) {
            updateConversation(productDetail);
            return;
        }

        // The insert writes every column, including head, itemID and the current user as
        // loginUserID, which updateConversation later leaves untouched.
        ContentValues cv = new ContentValues();
        cv.put("conversationMark", productDetail.getConversationMark());//会话标记
        cv.put("loginUserID", EMClient.getInstance().getCurrentUser());//登录用户

        cv.put("head", productDetail.getHead());//对方用户头像
        cv.put("itemID", productDetail.getItemID());//商品ID
        cv.put("title", productDetail.getTitle());//商品名字
        cv.put("picUrl", productDetail.getPicUrl());//商品图片

        cv.put("unit", productDetail.getUnit());//商品单位
        cv.put("price", productDetail.getPrice());//商品价格
        cv.put("productType", productDetail.getProductType());//商品类型
        cv.put("freight_type", productDetail.getFreightType());//运费类型
        cv.put("country", productDetail.getCountry());//发货国家
        cv.put("city", productDetail.getCity());//发货城市

        cv.put("deadDate", productDetail.getDeadDate());//过期日期
        cv.put("nickName", productDetail.getNickName());//对方用户昵称
        cv.put("uid", productDetail.getUid());//对方用户ID

        cv.put("offered_price", productDetail.getOfferedPrice());//最近一次报价
        cv.put("offered_date", productDetail.getOfferedDate());//最近一次报价时间

        try {
            database.insert(CONVERSATION_TABLE, "", cv);
            Log.d("环信测试插入数据", "成功 " + productDetail.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("环信测试插入数据", "失败 " + productDetail.toString());
        }
    }

    /**
     * Closes the shared handle without clearing the instance or reopening it.
     */
    public void closeDatabase() {
        if (database != null)
            database.close();
    }

}
