/*
 * Presenter type for the knowledge list; it declares no members of its own.
 */
package knowledge.list;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface KnowledgeListPresenter extends BasePresenter {
}
