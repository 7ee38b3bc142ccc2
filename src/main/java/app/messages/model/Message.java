/*
 * Plain serializable data holder for one message, with public fields that the list adapter and the
 * tablet fragment read and write directly; the adapter treats read as 0 for unread and 1 for read.
 */
package app.messages.model;

import java.io.Serializable;

public class Message implements Serializable,Comparable{

	public Integer id;
	public String messageDetail;
	public Integer read;
	public long receptionDate;
	public String title;
    public String messageCount;

	@Override
	public int compareTo(Object another) {
		Message other = (Message) another;
		return 0;
	}

	@Override
	public String toString() {
		return "Message [id=" + id + ", messageDetail=" + messageDetail + ", lu=" + read + ", dateReception=" + receptionDate + ", titre=" + title + ", nombreMessage=" + messageCount + "]";
	}
}
