// Stand-in for the Xiaomi push SDK's stats event (push.core.StatsEvent): one stat, filled field by field; a
// count or text never set stays null.
package push.core;

public class StatsEvent {
    public long time;
    public byte type;
    public int key;
    public int value;
    public Integer count;
    public String desc;
    public String detail;

    public void setType(byte type) {
        this.type = type;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
