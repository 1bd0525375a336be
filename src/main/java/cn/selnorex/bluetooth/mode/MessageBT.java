/*
 * Encodes one message reminder as a length-prefixed byte frame: a 2-byte length, a 4-byte id and
 * the crud action byte, followed by optional records for message type, title, content and
 * timestamp. Builder collects the values, and getBytes treats its empty-string and -1 defaults as
 * absent. The no-arg constructor leaves messageType at 0, so a message built that way always sends
 * a type record.
 */
package cn.selnorex.bluetooth.mode;

import android.text.TextUtils;

import cn.selnorex.bluetooth.util.ByteUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息提醒。
 * 
 */
public class MessageBT {

	/**
	 * Action codes are written straight into the byte that follows the 4-byte id.
	 */
	public final static byte CRUD_ADD = 0x00;
	public final static byte CRUD_EDIT = 0x01;
	public final static byte CRUD_DEL_ONE = 0x02;
	public final static byte CRUE_DEL_ALL = 0x03;

	public byte messageType;
	public int id;
	public byte crud;
	public String title;
	public String content;
	public Date dateTime;

	/**
	 * Locale.US keeps the digits ASCII, which the fixed 18-byte time record depends on.
	 */
	private SimpleDateFormat smsDataTimeSDF = new SimpleDateFormat(
			"yyyyMMdd'T'HHmmss", Locale.US);

	/**
	 * 
	 * Builder
	 * 
	 */
	public static class Builder {

		/**
		 * -1 means no type record, so the byte value 0xFF cannot be sent as a type.
		 */
		public byte messageType = -1;
		public int id;
		public byte crud;
		public String title = "";
		public String content = "";
		public Date dateTime = null;

		public Builder(int id, byte crud) {
			this.id = id;
			this.crud = crud;
		}

		public MessageBT build() {
			return new MessageBT(this);
		}

		public Builder messageType(byte messageType) {
			this.messageType = messageType;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder content(String content) {
			this.content = content;
			return this;
		}

		public Builder dateTime(Date dateTime) {
			this.dateTime = dateTime;
			return this;
		}

	}

	public MessageBT(Builder builder) {
		this.id = builder.id;
		this.crud = builder.crud;
		this.messageType = builder.messageType;
		this.title = builder.title;
		this.content = builder.content;
		this.dateTime = builder.dateTime;
	}

	public MessageBT() {
	}

	public byte[] getBytes() {
		byte[] data = null;

		byte[] titles = null;
		// The title and content fields are overwritten with the cutString result (limits 90 and
		// 240) before encoding, and String.getBytes uses the platform default charset.
		if (!TextUtils.isEmpty(title)) {
			title = ByteUtils2.cutString(title, 90);
			titles = title.getBytes();
		}

		byte[] contents = null;
		if (!TextUtils.isEmpty(content)) {
			content = ByteUtils2.cutString(content, 240);
			contents = content.getBytes();
		}

		String time = dateTime != null ? smsDataTimeSDF.format(dateTime) : "";

		// 长度(16bit)+id(32bit)+类型
		int totalLen = 2+4+1;
		// The type record is four bytes: tag 0x02, a two-byte length of 1, and the value.
		if(messageType != -1)
			totalLen += 4;				// 消息类型

		if (titles != null)
			totalLen += (titles.length + 3);        // 标题 长度(16bit)+类型
		if (contents != null)
			totalLen += (contents.length + 3);      // 内容 长度(16bit)+类型
		// The formatted time is always 15 ASCII characters (8 for the date, 'T', 6 for the time),
		// so its record is 2 + 1 + 15 = 18 bytes.
		if (!TextUtils.isEmpty(time))
			totalLen += 18;			// 信息 长度(16bit)+类型（时间戳固定长度）

		data = new byte[totalLen];
		int pos = 0;
		// Example: id 5, no type, title "Hi" and nothing else give totalLen 7 + 5 = 12, so this
		// field holds 10, and the title record is length 3, tag 0x02, 'H', 'i'.
		byte[] bLen = ByteUtils2.intToBytes(totalLen - 2, 2);                        // length bit[0-15] 排除2字节长度值
		System.arraycopy(bLen, 0, data, pos, bLen.length);      pos += bLen.length;

		byte[] id = ByteUtils2.intToBytes(this.id, 4);                                       // id bit[16-47] 32bit
		System.arraycopy(id, 0, data, pos, id.length);          pos += id.length;
		data[pos++] = crud;                                                                          // type

		if(messageType != -1) {
			data[pos++] = 0x02;         // 类型
			data[pos++] = 0x00;         // 长度
			data[pos++] = 0x01;         // 长度
			data[pos++] = messageType;  // 值
		}

		if (titles != null) {
			bLen = ByteUtils2.intToBytes(titles.length + 1, 2);
			System.arraycopy(bLen, 0, data, pos, bLen.length);	pos += bLen.length;
			data[pos++] = 0x02;
			System.arraycopy(titles, 0, data, pos, titles.length);	pos += titles.length;
		}

		if (contents != null) {
			bLen = ByteUtils2.intToBytes(contents.length + 1, 2);
			System.arraycopy(bLen, 0, data, pos, bLen.length);	pos += bLen.length;
			data[pos++] = 0x03;
			System.arraycopy(contents, 0, data, pos, contents.length);	pos += contents.length;
		}

		if (!TextUtils.isEmpty(time)) {
			byte[] timeBuffer = time.getBytes();
			bLen = ByteUtils2.intToBytes(timeBuffer.length + 1, 2);          // type + 数据
			System.arraycopy(bLen, 0, data, pos, bLen.length);      pos += bLen.length;
			data[pos++] = 0x04;
			System.arraycopy(timeBuffer, 0, data, pos, timeBuffer.length);      pos += timeBuffer.length;
		}

		// At least seven bytes have been written by this point, so the array is returned.
		return pos > 0 ? data : null;
	}

}
