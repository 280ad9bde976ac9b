package presenter;

/**
 * The order detail screen as the order fragments name it: the view of app.order's
 * OrderDetailPresenter.
 */
public interface OrderDetailView extends app.order.OrderDetailView {
}
