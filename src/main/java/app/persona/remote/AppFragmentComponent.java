package app.persona.remote;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Base of the generated fragment component. */
public abstract class AppFragmentComponent implements FragmentComponent, GeneratedComponent,
    ViewModelFactories.FactoryEntryPoint, MainFragmentInjector, MyFragmentInjector,
    di.hilt.internal.support.MoreFragmentInjector, TagSettingFragmentInjector {
}
