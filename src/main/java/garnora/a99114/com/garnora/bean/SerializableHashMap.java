/*
 * Wraps a HashMap so it can be passed as one Serializable object; the setter keeps the given map
 * by reference.
 */
package garnora.a99114.com.garnora.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 可放入 Intent 的 HashMap 包装（银行编号 -> 银行图标地址）
 */

public class SerializableHashMap implements Serializable {

    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
