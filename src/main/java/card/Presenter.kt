/*
 * Presenter contract for the card package; adds nothing to BasePresenter.
 */
package card

import com.minovio.health.ui.basemvp.BasePresenter

interface Presenter :BasePresenter{

}
