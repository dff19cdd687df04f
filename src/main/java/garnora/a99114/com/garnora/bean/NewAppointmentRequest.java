/*
 * Carries appointment fields through setter and getter pairs and extends OkHttp's RequestBody, so
 * an instance can be passed wherever a request body is accepted. The stored fields are
 * independent: no method combines, checks or converts them. contentType returns null, so the body
 * declares no media type.
 */
package garnora.a99114.com.garnora.bean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class NewAppointmentRequest extends RequestBody {

    /**
     * id and state are int, while every other field, including appointmentCount, is a String;
     * values are stored exactly as passed, with no parsing or range checks.
     */
    private int id;
    private String appointmentTime;
    private String exhibitionName;
    private String appointmentCount;
    private String appointmentName;
    private String telephone;
    /**
     * customerId and exhibitionId are Strings here, while NewAppointmentResponse holds
     * exhibitionId as a long, so moving a value between the two classes needs a conversion.
     */
    private String customerId;
    private String customerName;
    private String exhibitionId;
    private String exhibitionNumber;
    private String insertTime;
    private int state;

    public void setAppointmentCount(String appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public void setExhibitionNumber(String exhibitionNumber) {
        this.exhibitionNumber = exhibitionNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAppointmentCount() {
        return appointmentCount;
    }

    public String getAppointmentName() {
        return appointmentName;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public String getExhibitionNumber() {
        return exhibitionNumber;
    }

    public int getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Returning null gives OkHttp no media type for this body.
     */
    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

    }
}
