package garnora.a99114.com.garnora.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the album's photo pages (PhotoFragment): a plain support fragment; each page draws its
 * own picture.
 */
public abstract class BasePhotoFragment extends Fragment {
}
