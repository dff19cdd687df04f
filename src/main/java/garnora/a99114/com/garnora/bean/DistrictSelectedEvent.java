/*
 * Wraps one selected district string as an event object.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 描述：选择地区的事件
 */

public class DistrictSelectedEvent {
    public String district;

    public DistrictSelectedEvent(String district) {
        this.district = district;
    }
}
