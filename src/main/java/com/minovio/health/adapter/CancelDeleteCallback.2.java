package com.minovio.health.adapter;

import network.Action2;

/**
 * Cancel action of the delete dialog; it deliberately does nothing.
 */
class CancelDeleteCallback implements Action2{
    final DeleteClickListener deleteClick;

    CancelDeleteCallback(DeleteClickListener deleteClickListener) {
        this.deleteClick = deleteClickListener;
    }

    @Override
    public void execute() {

    }
}
