/*
 * Holds a list of appointments for an exhibition together with its size. Each ListEntity records
 * the customer, the exhibition, and the appointment time and count, with times stored as long
 * values.
 */
package garnora.a99114.com.garnora.bean;

import java.util.List;

public class ExhibitionDetailAppointment {

    public int size;
    public List<ListEntity> list;

    public static class ListEntity {

        public long id;
        public String headPortrait;
        public int state;
        public long insertTime;
        public String customerId;
        public String customerName;
        public String telephone;
        public long exhibitionId;
        public String exhibitionName;
        public String exhibitionNumber;
        public long appointmentTime;
        public String appointmentName;
        public int appointmentCount;
    }
}
