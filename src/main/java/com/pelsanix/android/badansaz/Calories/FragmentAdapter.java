package com.pelsanix.android.badansaz.Calories;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Order must match getItem: titles at indexes 0 to 3 label the fruit, vegetable, dairy and
     * meat pages.
     */
    private String tabTitle[]={"میوه ها","سبزیجات","لبنیات","گوشت"};
    //constructor for the class
    FragmentAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        //returns different types of fragments for each position
        if (position == 0) {
            return new FruitFragment();
        } else if(position==1){
            return new VigetableFragment();
        }else if (position==2){
            return new DairyFragment();
        }else{
            return new FoodFragment();
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
     //called when the tabs are generated for the calories screen
     return tabTitle[position];
    }

    @Override
    public int getCount() {
        //returns the number of fragments
        return 4;
    }
}
