/*
 * JSON-mapped voucher record with plain public fields, whose jid() identity is the id field, so
 * two beans share a jid exactly when their ids are equal.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class VoucherBean extends JBean {

    public String id;
    public String type;
    public String key;
    public int amount;
    public String featureName;
    public int amountLeft;

    @Override
    public String jid() {
        return id;
    }

}
