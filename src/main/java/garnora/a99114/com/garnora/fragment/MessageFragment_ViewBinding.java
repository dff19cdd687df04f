/*
 * Looks up MessageFragment's two text views and its two row views by id in source, and hooks both
 * rows to the fragment's click method through debouncing listeners. It keeps the row views so that
 * unbind() can remove those listeners before dropping them and the fragment.
 */
package garnora.a99114.com.garnora.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;

/**
 * Binds MessageFragment's system-message preview and its two rows, which both call click;
 * unbind() clears the fields and detaches the listeners.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the listener set on this row.
   */
  private View fragmentMessageRlServiceView;

  private View fragmentMessageRlSystemmessageView;

  public MessageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTextView_system = finder.findRequiredViewAsType(source, R.id.message_tv_system_content, "field 'mTextView_system'", TextView.class);
    target.mTextView_time = finder.findRequiredViewAsType(source, R.id.message_tv_system_time, "field 'mTextView_time'", TextView.class);
    // The local view is reused for each row lookup; only the field copy outlives the constructor.
    view = finder.findRequiredView(source, R.id.fragment_message_rl_service, "method 'click'");
    fragmentMessageRlServiceView = view;
    // click receives the tapped view, which is the only thing that tells the two rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_message_rl_systemmessage, "method 'click'");
    fragmentMessageRlSystemmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView_system = null;
    target.mTextView_time = null;

    // Detaching the listeners ends their hold on target, which each anonymous listener captures.
    fragmentMessageRlServiceView.setOnClickListener(null);
    fragmentMessageRlServiceView = null;
    fragmentMessageRlSystemmessageView.setOnClickListener(null);
    fragmentMessageRlSystemmessageView = null;

    this.target = null;
  }
}
