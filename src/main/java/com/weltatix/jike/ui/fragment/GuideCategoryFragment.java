/*
 * Builds the guide categories a user can pick from, shows them in a RecyclerView, and reports the
 * topic ids of the picked ones. setupViews fills the list and hands that same list to
 * GuideCategoryAdapter, whose rows write each category's checked flag back into it.
 * getSelectedTopicIds later reads those flags, so it reflects choices only after setupViews has
 * run, and before that it returns an empty list.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.GuideCategory;
import com.weltatix.jike.ui.adapter.GuideCategoryAdapter;
import com.weltatix.jike.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GuideCategoryFragment extends BaseFragment {

    @Bind(R.id.categorys)
    RecyclerView mCategoriesView;

    /**
     * Owned by this fragment but shared by reference with the adapter, which changes the checked
     * flags of its entries.
     */
    private List<GuideCategory> guideCategories = new LinkedList<>();

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_guide_category, null);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        initCategories();
        // The list is filled just above, so the adapter already holds all nine entries when it is
        // attached.
        mCategoriesView.setAdapter(new GuideCategoryAdapter(getActivity(), guideCategories));
    }

    /**
     * Collects every topic id of each checked category, in category order and then in each
     * category's own id order; with only the first two checked, the result holds their six plus
     * six ids, twelve in all. With nothing checked it returns an empty list, and an id listed
     * under two checked categories would appear twice.
     */
    public ArrayList<String> getSelectedTopicIds() {
        ArrayList<String> result = new ArrayList<>();
        for (GuideCategory guideCategory : guideCategories) {
            if (guideCategory.isChecked()) {
                Collections.addAll(result, guideCategory.getTopicIds());
            }
        }
        return result;
    }

    // Each category: the topic ids it stands for, its display name and its picture
    private void initCategories() {
        // Indexed 0 to 8 below, so the resource array needs at least nine names or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] categoryNames = getResources().getStringArray(R.array.guide_category_names);

        // Pictures do not follow the name index: name 2 pairs with category_4 and name 5 with
        // category_2, so a change to one entry must keep its position, name index and drawable
        // together.
        guideCategories.add(new GuideCategory(new String[]
                {
                        "54dc0600e4b07c889cd5136f",
                        "55cdb13140acbf21e9bc8537",
                        "554c1cece4b060e1b4b057f3",
                        "55a22636e4b067e89133ec54",
                        "556bf8afe4b09f185ed407dd",
                        "55c1bb4d60b28fd99e4fc972"
                }, categoryNames[0], R.drawable.category_0));
        guideCategories.add(new GuideCategory(new String[]
                {
                        "5525e848e4b03381b31326b1",
                        "5540e181e4b063749a7abfd9",
                        "559f7d0ee4b005382bd73790",
                        "55f28ddef763071100f65419",
                        "55e020bcdcef9f0e00d7b3bb",
                        "55b0a183e4b075388f409f7d"
                }, categoryNames[1], R.drawable.category_1));
        guideCategories.add(new GuideCategory(new String[]
                {
                        "54ed5dcae4b0b0057169c382",
                        "5555ccf0e4b058f89872951d",
                        "558520f1e4b04ccce409048c",
                        "55532f5fe4b0a343c5a20b80",
                        "555ffd5de4b00c57d9a19b56",
                        "55e6bb55d16eee1000352d75"
                }, categoryNames[2], R.drawable.category_4));
        guideCategories.add(new GuideCategory(new String[]
                {
                        "5588c387e4b0dc547baba6e5",
                        "55138a7ee4b07860af5a8a11",
                        "5618c159add4471100150637",
                        "55d81b4b60b296e5679785de",
                        "55eeb1567ed41311000fc487",
                        "55dad93460b2b90b57242d54"
                }, categoryNames[3], R.drawable.category_3));
        guideCategories.add(new GuideCategory(new String[]
                {
                        "55656f29e4b00c57d9ce16d2",
                        "54f19648e4b0df5545ac90d6",
                        "5561bda2e4b067f2f5595aad",
                        "54f4293de4b03a9de6f19c84",
                        "5588d4b1e4b04ccce46289d6",
                        "55ea907170eeeb10004b6a0d"
                }, categoryNames[4], R.drawable.category_5));
        guideCategories.add(new GuideCategory(new String[]
                {
                        "554b6838e4b0f618ca0c0b63",
                        "5552d774e4b0a343c59e1cf7",
                        "553f5868e4b0982012ea70d3",
                        "54f3db85e4b0b005719c38a7",
                        "55e02198dcef9f0e00d7b3c3",
                        "55c086a200b0cb9ca090a433"
                }, categoryNames[5], R.drawable.category_2));
        guideCategories.add(new GuideCategory(new String[]
                {
                        "55483fe3e4b03ccbae844d3f",
                        "551d1653e4b0cd5b623b4155",
                        "5551801ee4b08d44495a3ae9",
                        "55d14a8b00b09b53895d0434",
                        "55e7e537d16eee1000353294",
                        "557bcc91e4b042e8c07de10c"
                }, categoryNames[6], R.drawable.category_7));
        guideCategories.add(new GuideCategory(new String[]
                {
                        "55f7a73fec94c10e00a5ee0a",
                        "55003d6ce4b04d02c7e56de0",
                        "55483ddee4b03ccbae843925",
                        "5567dc6be4b0941996024124",
                        "55cdb31200b0de09f864e27b",
                        "55fab9978cc2e30e00e2e345"
                }, categoryNames[7], R.drawable.category_8));
        // The last of nine entries; its index 8 is the highest one read from the names array.
        guideCategories.add(new GuideCategory(new String[]
                {
                        "554dca1fe4b0eb4d829a9315",
                        "5513dcb9e4b01c370f60e758",
                        "555dee37e4b04cc6b8a27eca",
                        "557a5ad9e4b04876b8698306",
                        "55fa79ca00a9090e00e15311",
                        "55794384e4b0677664d0f0a6"
                }, categoryNames[8], R.drawable.category_9));
    }
}
