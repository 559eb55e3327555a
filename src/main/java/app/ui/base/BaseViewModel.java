package app.ui.base;

import androidx.lifecycle.ViewModel;

/**
 * Shared base type; it adds no members to ViewModel.
 */
public class BaseViewModel extends ViewModel {

}
