/*
 * Holds one appointment record and exposes each of its thirteen fields through a setter and a
 * getter that store and return the value unchanged. Several names shared with
 * NewAppointmentRequest have other types here: appointmentCount is int, and appointmentTime,
 * insertTime, id and exhibitionId are long. exhibitionNumber is Object.
 */
package garnora.a99114.com.garnora.bean;

public class NewAppointmentResponse {

    /**
     * exhibitionNumber and headPortrait are Object, so their getters return whatever was set,
     * possibly null, and a reader must check the type before casting.
     */
    private Object exhibitionNumber;
    private String appointmentName;
    private String telephone;
    private String customerName;
    private String customerId;
    private Object headPortrait;
    private int appointmentCount;
    private String exhibitionName;
    /**
     * appointmentTime and insertTime are plain longs with no matching formatted String in this
     * class, and no formatting is done here.
     */
    private long appointmentTime;
    private int state;
    private long insertTime;
    /**
     * id and exhibitionId are long, so values beyond the int range of the request class's id are
     * held without loss.
     */
    private long id;
    private long exhibitionId;

    public void setId(long id) {
        this.id = id;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public void setExhibitionNumber(Object exhibitionNumber) {
        this.exhibitionNumber = exhibitionNumber;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setAppointmentCount(int appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public void setAppointmentTime(long appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public void setExhibitionId(long exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setHeadPortrait(Object headPortrait) {
        this.headPortrait = headPortrait;
    }

    public long getId() {
        return id;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public Object getExhibitionNumber() {
        return exhibitionNumber;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public long getAppointmentTime() {
        return appointmentTime;
    }

    public int getState() {
        return state;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public long getExhibitionId() {
        return exhibitionId;
    }

    public Object getHeadPortrait() {
        return headPortrait;
    }
}
