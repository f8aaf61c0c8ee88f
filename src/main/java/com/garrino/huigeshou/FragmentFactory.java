/*
 * Switches the main screen's bottom tabs by hiding and showing fragments inside one container.
 * changeFragment hides every tagged tab fragment except the chosen one, then shows that fragment
 * or adds it when it is missing, and commits it all in one transaction. createFragment builds a
 * tab's fragment only on its first selection.
 */
package com.garrino.huigeshou;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garrino.huigeshou.find.FindOtherFragment;
import com.garrino.huigeshou.lend.HomePageFragment;
import com.garrino.huigeshou.more.AccountFragment;
import com.garrino.huigeshou.repayment.RepaymentFragment;

/**
 * The four bottom tabs of MainActivity. changeFragment shows the chosen tab's fragment in the
 * container and hides the other tabs' fragments; each tab's fragment is added once (tagged with
 * the tab name) and kept. None changes nothing.
 */
public class FragmentFactory {

    /**
     * The constants double as fragment tags through name(), so renaming one changes the tag that
     * fragment is looked up by.
     */
    public enum FragmentStatus {
        None, Lend, RentLend, Account, Find
    }

    public static void changeFragment(FragmentManager fm, FragmentStatus which, int containerId) {
        if (which == FragmentStatus.None) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // None is walked too, but this code never adds a fragment under its tag, so that lookup
        // finds nothing.
        for (FragmentStatus status : FragmentStatus.values()) {
            Fragment other = fm.findFragmentByTag(status.name());
            if (status != which && other != null) {
                ft.hide(other);
            }
        }
        Fragment fragment = fm.findFragmentByTag(which.name());
        if (fragment == null) {
            ft.add(containerId, createFragment(which), which.name());
        } else {
            ft.show(fragment);
        }
        // Committing now means the next changeFragment call already finds the new tag; the
        // state-loss variant does not throw when called after the activity saved its state.
        ft.commitNowAllowingStateLoss();
    }

    private static Fragment createFragment(FragmentStatus which) {
        switch (which) {
            case Lend:
                return new HomePageFragment();
            case RentLend:
                return RepaymentFragment.getInstance();
            case Account:
                return new AccountFragment();
            // Covers Find; None never gets here because changeFragment returns first.
            default:
                return FindOtherFragment.getInstance();
        }
    }
}
