/*
 * Stand-in for the support library's Fragment, which no registry reached here serves: it hands
 * everything on to the platform's android.app.Fragment (getContext, getActivity, hide/show with
 * onHiddenChanged, startActivityForResult and onActivityResult through the FragmentManager).
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
