/*
 * Dagger factory for ProfileMenuAdapter. Each get call takes a Context from the provider and
 * builds a new adapter through newInstance, so no instance is cached or shared.
 */
package com.cv.media.m.profile.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileMenuAdapter_Factory implements Factory<ProfileMenuAdapter> {
  private final Provider<Context> contextProvider;

  public ProfileMenuAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileMenuAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static ProfileMenuAdapter_Factory create(Provider<Context> contextProvider) {
    return new ProfileMenuAdapter_Factory(contextProvider);
  }

  public static ProfileMenuAdapter newInstance(Context context) {
    return new ProfileMenuAdapter(context);
  }
}
