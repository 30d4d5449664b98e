/*
 * Each test class that names this runner in @RunWith gets it. For every test method it takes the
 * class loader configuration Robolectric would build and rebuilds it with one change.
 */
package com.evvara.mahjong;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, leaving the game's own classes uninstrumented so that their natives reach libcocos2dcpp. */
public class GameRunner extends RobolectricTestRunner {

	public GameRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The inherited configuration is kept as the base, so Robolectric's own loading rules stay
		// in force, and only the game package is added to the uninstrumented set.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotInstrumentPackage("com.evvara.mahjong").build();
	}
}
