/*
 * Describes a host entry by IP, domain, address and label, with a validity rule and a pipe-joined
 * text form.
 */
package net.obnelia;

import android.text.TextUtils;

public class HostRecord {
    public String ip;
    public String domain;
    public String address;
    public String label;

    public boolean isValid() {
        if(TextUtils.isEmpty(ip) && TextUtils.isEmpty(domain)) {
            return false;
        }
        return !TextUtils.isEmpty(address);
    }

    public String getDomain() {
        return domain;
    }

    public String getAddress() {
        return address;
    }

    public String getIp() {
        return ip;
    }
    public String getLabel() {
        return label;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Ordered address, domain, ip, and leaves out label. Unset fields appear as the text null.
        return address + "|" + domain + "|" + ip;
    }
}
