package knowledge.list;

import mvp.BasePresenter;

/**
 * Declares nothing beyond BasePresenter; loadList and openDetail exist only on the implementation.
 */
public interface KnowledgeListPresenter extends BasePresenter {
}
