package card

import base.BasePresenter

/**
 * Adds nothing to BasePresenter. CardView2 binds to it through setPresenter.
 */
interface Presenter :BasePresenter{

}
