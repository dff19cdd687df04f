/*
 * One selectable refund reason, held as a type, a display label and a value.
 */
package garnora.a99114.com.garnora.bean;

/**
 *  退货原因
 */

public class RefundReason {

    public String type;
    public String label;
    public String value;
}
