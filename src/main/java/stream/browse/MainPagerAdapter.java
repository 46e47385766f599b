/*
 * ViewPager adapter for MainActivity that maps page indexes to fragments: 0 HomeFragmentActivity,
 * 1 ExplreFragmentActivity, 2 FavoritesFragmentActivity and 3 ChannelsFragmentActivity. Any other
 * index falls back to HomeFragmentActivity. The page count is whatever setCount last stored, and
 * it is 0 until set.
 */
package stream.browse;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
  final MainActivity activity;

  Context context;
  int count;

  public MainPagerAdapter(MainActivity activity, Context context, FragmentManager fm) {
    super(fm);
    this.activity = activity;
    this.context = context;
  }
  
  /**
   * Call this before the adapter is attached, or follow it with notifyDataSetChanged, because
   * ViewPager reads getCount to size itself.
   */
  public void setCount(int count_value) {
    count = count_value;
  }
  @Override
  public int getCount() {
    return count;
  }
  @Override
  public Fragment getItem(int index) {
    // A new fragment is created on each call. FragmentStatePagerAdapter calls this only for pages
    // it has no saved instance for.
    if (index == 0) {
      return new HomeFragmentActivity();
    }
    if (index == 1) {
      return new ExplreFragmentActivity();
    }
    if (index == 2) {
      return new FavoritesFragmentActivity();
    }
    if (index == 3) {
      return new ChannelsFragmentActivity();
    }
    return new HomeFragmentActivity();
  }
  @Override
  public CharSequence getPageTitle(int position) {
    // Every title is empty, so tabs linked to this pager get no text from it.
    return "";
  }
}
