// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): a message as the receiver is given it.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only topic, alias, content and extra, while the SDK's message also carries fields such as
 * its id, title and description.
 */
public class MiPushMessage implements Serializable {
    private String topic;
    private String alias;
    private String content;
    private Map<String, String> extra = new HashMap<>();

    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public Map<String, String> getExtra() { return extra; }
    public void setExtra(Map<String, String> extra) { this.extra = extra; }
}
