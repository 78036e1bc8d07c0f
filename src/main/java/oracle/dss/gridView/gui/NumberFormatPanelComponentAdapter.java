package oracle.dss.gridView.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import oracle.bali.ewt.spinBox.SpinBox;

class NumberFormatPanelComponentAdapter extends ComponentAdapter {

    private final NumberFormatPanel panel;
    NumberFormatPanelComponentAdapter(NumberFormatPanel panel ){
        this.panel = panel;
    }

    /**
    * Moves focus to the decimal spin box when a focus request is pending.
    */
    public void componentResized( ComponentEvent e ) {
        // The flag is cleared so focus moves only once per request, not on every resize.
        if ( panel.isSetFocus ){
             (( SpinBox )panel.m_decimalSpinBox).requestFocus();
             panel.isSetFocus = false;
        }
    }
}
