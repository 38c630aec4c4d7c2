/*
 * Switches which fragment is visible in one container by hiding the current one and showing or
 * adding the target in one committed transaction, so earlier fragments stay alive rather than
 * being replaced. The two shorter overloads call the full one: the first uses a right-left slide
 * for forward moves and a left-right slide for pops, and the second lets the caller switch
 * animation off. Fragments are tagged with their class's simple name, and later calls use that tag
 * to find them again.
 */
package app.catalog;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galmetra.apartsman.R;

public class FragmentSwitcher {

    public static void showFragment(FragmentManager manager,
                                    @IdRes int containerId,
                                    @NonNull Fragment toggledFragment,
                                    Fragment currentShowed,
                                    boolean isBack) {

        showFragment(manager, containerId, toggledFragment, currentShowed,
                isBack, true,
                R.anim.in_rightleft, R.anim.out_rightleft,
                R.anim.in_leftright, R.anim.out_leftright);
    }

    public static void showFragment(FragmentManager manager,
                                    @IdRes int containerId,
                                    @NonNull Fragment toggledFragment,
                                    Fragment currentShowed,
                                    boolean isBack, boolean animate) {

        showFragment(manager, containerId, toggledFragment, currentShowed,
                isBack, animate, 0, 0, 0, 0);
    }

    public static void showFragment(FragmentManager manager,
                                    @IdRes int containerId,
                                    @NonNull Fragment toggledFragment,
                                    Fragment currentShowed,
                                    boolean isBack, boolean animate,
                                    @AnimRes int enter, @AnimRes int exit,
                                    @AnimRes int popEnter, @AnimRes int popExit) {

        // Passing the fragment already shown does nothing, so no empty transaction or back-stack
        // entry is created.
        if (toggledFragment != currentShowed) {
            FragmentTransaction transaction = manager.beginTransaction();
            if (animate) {
                transaction.setCustomAnimations(enter, exit, popEnter, popExit);
            }
            if (isBack) {
                // With isBack, the whole hide-and-show becomes one back-stack entry, so Back
                // reverses it using popEnter and popExit.
                transaction.addToBackStack(null);
            }
            if (currentShowed != null) {
                transaction.hide(currentShowed);
            } else {
                // When no current fragment is given, the one the manager reports for the container
                // is hidden, so the new fragment does not appear on top of it.
                Fragment fragment = manager.findFragmentById(containerId);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            String toggledName = toggledFragment.getClass().getSimpleName();
            // The tag is only the simple class name, so a fragment of the same class found under
            // it is shown instead of the instance passed in.
            Fragment toggledByTag = manager.findFragmentByTag(toggledName);
            if (toggledByTag != null) {
                transaction.show(toggledByTag);
                transaction.commit();
            } else {
                // An instance that is already added but not under this tag is shown again rather
                // than added a second time.
                if (toggledFragment.isAdded()) {
                    transaction.show(toggledFragment);
                } else {
                    transaction.add(containerId, toggledFragment, toggledName);
                }
                transaction.commit();
            }
        }
    }
}
