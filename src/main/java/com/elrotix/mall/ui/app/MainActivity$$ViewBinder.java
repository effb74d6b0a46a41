/*
 * Binds MainActivity's navigation group and its home and mine buttons by id, casting each to its
 * field's type. A missing id fails during bind, and unbind sets all three fields back to null.
 */
package com.elrotix.mall.ui.app;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.rgNavigation = finder.castView(finder.findRequiredView(source, R.id.rg_navigation, "field 'rgNavigation'"), R.id.rg_navigation, "field 'rgNavigation'");
		target.rdHome = finder.castView(finder.findRequiredView(source, R.id.rd_home, "field 'rdHome'"), R.id.rd_home, "field 'rdHome'");
		target.rdMine = finder.castView(finder.findRequiredView(source, R.id.rd_mine, "field 'rdMine'"), R.id.rd_mine, "field 'rdMine'");
	}

	@Override
	public void unbind(T target) {
		target.rgNavigation = null;
		target.rdHome = null;
		target.rdMine = null;
	}
}
