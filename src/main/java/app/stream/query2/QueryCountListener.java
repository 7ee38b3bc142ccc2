/*
 * Callback contract that receives one int count through notifyCount.
 */
package app.stream.query2;

public interface QueryCountListener
{
    void notifyCount(int count);
}
