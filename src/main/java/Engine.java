/*
 * Runs a sampled control loop on its own thread; a system, controller, data providers, graphs and
 * widgets are wired in through setters. Each cycle can pull W and D from providers, reads y from
 * the system and passes it to the controller for u. It then lets a provider override u when auto U
 * is on, sends u back to the system and pushes (W, y) and (D, u) to the graphs and labels. A NaN y
 * or u is zeroed before use. Pause(true) parks the loop until Pause(false).
 */
import java.awt.Label;
import java.awt.TextField;

public class Engine extends Thread {

    /**
     * Delay between cycles in milliseconds, as passed to Thread.sleep.
     */
    private long m_SleepTime;
    private AnalogSystem m_System;
    private Controller m_Controller;
    private Graph m_GraphWY;
    private Graph m_GraphDE;
    private Label m_LabelU;
    private Label m_LabelY;
    private TextField m_LabelW;
    private TextField m_LabelD;
    private DataProvider m_DataGridW;
    private DataProvider m_DataGridD;
    private DataProvider m_DataGridU;
    /**
     * Last non-NaN W and D, shown in the graphs and labels and pushed to a newly attached system
     * or controller.
     */
    private float m_W;
    private float m_D;
    private boolean m_Auto_W;
    private boolean m_Auto_D;
    private boolean m_Auto_U;
    /**
     * Volatile because the loop thread reads it outside the lock.
     */
    private volatile boolean m_bPause;

    public Engine() {
        m_SleepTime = 100; // default ms
        m_System = null;
        m_Controller = null;
        m_GraphWY = null;
        m_GraphDE = null;
        m_LabelU = null;
        m_LabelY = null;
        m_LabelW = null;
        m_LabelD = null;
        m_DataGridW = null;
        m_DataGridD = null;
        m_DataGridU = null;
        m_W = 0;
        m_D = 0;
        m_Auto_W = false;
        m_Auto_D = false;
        m_Auto_U = false;
        m_bPause = false;
    }

    /**
     * A NaN argument leaves the stored D unchanged, yet the argument itself still goes to the
     * system.
     */
    public void SetD(float D) {
        if (!Float.isNaN(D)) {
            m_D = D;
        }

        if (m_System != null) {
            m_System.setD(D);
        }
    }

    /**
     * Same NaN rule as SetD. W reaches the controller before the system.
     */
    public void SetW(float W) {
        if (!Float.isNaN(W)) {
            m_W = W;
        }

        if (m_Controller != null) {
            m_Controller.setW(W);
        }
        if (m_System != null) {
            m_System.setW(W);
        }
    }

    public void SetDEDisplayer(Graph displayer) {
        m_GraphDE = displayer;
    }

    public void SetWYDisplayer(Graph displayer) {
        m_GraphWY = displayer;
    }

    /**
     * The stored D and W are pushed at once, so a newly attached system starts with the current values.
     */
    public void SetSystem(AnalogSystem system) {
        m_System = system;
        if (system != null) {
            m_System.setD(m_D);
            m_System.setW(m_W);
        }
    }

    public void SetController(Controller controller) {
        m_Controller = controller;
        if (controller != null) {
            m_Controller.setW(m_W);
        }
    }

    public void SetSamplePeriod(long SamplePeriod) {
        m_SleepTime = SamplePeriod;
    }

    public void SetWDataSource(DataProvider WDataSource) {
        m_DataGridW = WDataSource;
    }

    public void SetDDataSource(DataProvider DDataSource) {
        m_DataGridD = DDataSource;
    }

    public void SetUDataSource(DataProvider UDataSource) {
        m_DataGridU = UDataSource;
    }

    public void SetAutoW(boolean Active) {
        m_Auto_W = Active;
    }

    public void SetAutoD(boolean Active) {
        m_Auto_D = Active;
    }

    public void SetAutoU(boolean Active) {
        m_Auto_U = Active;
    }

    public void SetLabelU(Label label) {
        m_LabelU = label;
    }

    public void SetLabelY(Label label) {
        m_LabelY = label;
    }

    public void SetLabelW(TextField obj) {
        m_LabelW = obj;
    }

    public void SetLabelD(TextField obj) {
        m_LabelD = obj;
    }

    private void DoCycle() {
        float y = 0, u = 0;

        // Set W ak je W auto
        if (m_DataGridW != null && m_Auto_W) {
            // W is set before y is read, so the controller works with the new setpoint in this
            // same cycle. The field shows m_W, which keeps its old value if the provider returns
            // NaN.
            SetW((float) m_DataGridW.getData());
            if (m_LabelW != null) {
                m_LabelW.setText(m_W + "");
            }
        }
        // a to iste z D
        if (m_DataGridD != null && m_Auto_D) {
            SetD((float) m_DataGridD.getData());
            if (m_LabelD != null) {
                m_LabelD.setText(m_D + "");
            }
        }

        // najprv ziskaj y ak existuje system
        if (m_System != null) {
            y = m_System.get_Y();
            if (Float.isNaN(y)) {
                System.out.println("Engine: NaN detected at y = m_System.get_Y() - zeroed");
                y = 0;
            }
        }

        // y sa posle kontrolerovi ak je definovany .... a z neho sa dostane u
        if (m_Controller != null) {
            // setY comes before getU so that u reflects this cycle's y.
            m_Controller.setY(y);
            u = m_Controller.getU();
            if (Float.isNaN(u)) {
                System.out.println("Engine: NaN detected at u = m_Controller.getU() - zeroed");
                u = 0;
            }
        }
        // a ak je "autoriadenie" tak u sa vymeni tym co nam dodal zdroj dat
        if (m_DataGridU != null && m_Auto_U) {
            // The provider's value replaces the controller's u, although the controller has
            // already been fed y.
            u = (float) m_DataGridU.getData();
            if (Float.isNaN(u)) {
                System.out.println("Engine: NaN detected at u = m_DataGridU.getData() - zeroed");
                u = 0;
            }
        }
        // With no controller and no auto source, u stays 0 and the system receives 0.
        if (m_System != null) {
            m_System.setU(u);
        }

        // ---------- prislusne komponenty sa teraz aktualizuju

        if (m_GraphWY != null) {
            m_GraphWY.set_input(m_W, y);
        }
        if (m_GraphDE != null) {
            m_GraphDE.set_input(m_D, u);
        }

        // grafy sa aktualizuju
        if (m_GraphWY != null) {
            m_GraphWY.repaint();
        }
        if (m_GraphDE != null) {
            m_GraphDE.repaint();
        }

        // labely sa aktualizuju
        if (m_LabelU != null) {
            m_LabelU.setText(u + "");
        }
        if (m_LabelY != null) {
            m_LabelY.setText(y + "");
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (m_bPause == false) {
                    DoCycle();
                } else {
                    // Blocks this thread until Pause(false) clears the flag and notifies. The flag
                    // is read again under the lock, so a resume that comes first is not lost.
                    synchronized (this) {
                        while (m_bPause) wait();
                    }
                }
                // This sleep also follows a paused wait, so the first cycle after resuming comes
                // one sample period later.
                Thread.sleep(m_SleepTime);
            } catch (InterruptedException e) {
                // An interrupt during the sleep or the wait ends the thread.
                stop();
            }
        }
    }

    /**
     * Both graphs are used without a null check, so they must be attached before this is called.
     */
    public void Pause(boolean bPause) {
        synchronized (this) {
            m_bPause = bPause;
            if (bPause == false) {
                notifyAll();
            }
        }

        m_GraphWY.setPause(bPause);
        m_GraphDE.setPause(bPause);
    }
}
