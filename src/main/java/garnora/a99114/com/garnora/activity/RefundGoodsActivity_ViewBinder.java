/*
 * Connects RefundGoodsActivity to its views: bind returns a binding that fills the target's fields
 * from source, and its unbind clears them.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundGoodsActivity_ViewBinder implements ViewBinder<RefundGoodsActivity> {
  @Override
  public Unbinder bind(Finder finder, RefundGoodsActivity target, Object source) {
    return new RefundGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
