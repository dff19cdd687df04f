/*
 * Butter Knife view binder for AlbumPhotoActivity: bind creates an AlbumPhotoActivity_ViewBinding,
 * which does the lookups and serves as the Unbinder.
 */
package garnora.a99114.com.garnora.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumPhotoActivity_ViewBinder implements ViewBinder<AlbumPhotoActivity> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, AlbumPhotoActivity target, Object source) {
        return new AlbumPhotoActivity_ViewBinding(target, finder, source);
    }
}
