/*
 * A list entry that is either a titled header or wraps one Meal, chosen by which constructor is
 * used.
 */
package cn.drarodex.module_logistics.domain;

import com.chad.library.adapter.base.entity.SectionEntity;

public class  SectionedMeal extends SectionEntity<Meal> {

    public SectionedMeal(boolean isHeader, String tilte) {
        super(isHeader, tilte);
    }

    public SectionedMeal(Meal meal) {
        super(meal);

    }
}
