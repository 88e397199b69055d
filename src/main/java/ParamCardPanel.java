/*
 * Builds a card-switched parameter panel for several controller modes: the constructor stacks nine
 * empty sub-panels in a CardLayout under the names P, I, PI, PD, PID, 2-POL, 3-POL, MANUAL and
 * VYPNUTO, each with its own DialogLayout. CreateControls then fills each card with a title label
 * and, per parameter, a label, a MyInputLine and a LinkedScrollbar that is handed that
 * MyInputLine. ResetControls reads each pair's DEF_ string as "value min max" and writes the value
 * into the field as text and into the scrollbar as its position. The calls must come in that
 * order, because ResetControls dereferences controls that only CreateControls assigns.
 */
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.util.StringTokenizer;

/**
 * A Panel whose own layout is a CardLayout; the nine P_ fields are its cards, and T_ and S_ fields
 * with the same suffix form the field-and-scrollbar pairs placed on them.
 */
class ParamCardPanel extends Panel {
    /**
     * Card panels, one per mode, each built by create with the DialogLayout of the same suffix and
     * assigned in the constructor.
     */
    Panel P_P;
    Panel P_I;
    Panel P_PI;
    Panel P_PD;
    Panel P_PID;
    Panel P_2POL;
    Panel P_3POL;
    Panel P_MAN;
    Panel P_VYP;

    /**
     * One DialogLayout per card, all built from the same parent and dlu_w/dlu_h; CreateControls
     * calls setShape on the layout of the card a component was just added to, so moving a control
     * to another card means changing both its add and its setShape call.
     */
    DialogLayout L_P;
    DialogLayout L_I;
    DialogLayout L_PI;
    DialogLayout L_PD;
    DialogLayout L_PID;
    DialogLayout L_2POL;
    DialogLayout L_3POL;
    DialogLayout L_MAN;
    DialogLayout L_VYP;

    /**
     * Parameter text fields, null until CreateControls runs; ResetControls writes a Float's string
     * form into them, so a default of 99 appears as "99.0".
     */
    MyInputLine T_P_R0;
    MyInputLine T_I_Ti;
    MyInputLine T_PI_R0;
    MyInputLine T_PI_Ti;
    MyInputLine T_PD_R0;
    MyInputLine T_PD_Td;
    MyInputLine T_PID_R0;
    MyInputLine T_PID_Ti;
    MyInputLine T_PID_Td;
    MyInputLine T_2POL_Hyst;
    MyInputLine T_2POL_Umax;
    MyInputLine T_2POL_Umin;
    MyInputLine T_3POL_Hyst;
    MyInputLine T_3POL_Necit;
    MyInputLine T_3POL_Umax;
    MyInputLine T_3POL_Ustr;
    MyInputLine T_3POL_Umin;

    /**
     * Manual-mode field; unlike the others it has no DEF_ string and ResetControls sets it to the
     * literal "0".
     */
    MyInputLine T_MAN_du;

    /**
     * Scrollbars paired by suffix with the T_ fields above; each is given its field when
     * constructed in CreateControls, and ResetControls sets its position, a visible amount of 1
     * and its range from the matching DEF_ string.
     */
    Scrollbar S_P_R0;
    Scrollbar S_I_Ti;
    Scrollbar S_PI_R0;
    Scrollbar S_PI_Ti;
    Scrollbar S_PD_R0;
    Scrollbar S_PD_Td;
    Scrollbar S_PID_R0;
    Scrollbar S_PID_Ti;
    Scrollbar S_PID_Td;
    Scrollbar S_2POL_Hyst;
    Scrollbar S_2POL_Umax;
    Scrollbar S_2POL_Umin;
    Scrollbar S_3POL_Hyst;
    Scrollbar S_3POL_Necit;
    Scrollbar S_3POL_Umax;
    Scrollbar S_3POL_Ustr;
    Scrollbar S_3POL_Umin;

    /**
     * Manual-mode scrollbar, reset to position 0 over 0..100 with a visible amount of 1.
     */
    Scrollbar S_MAN_du;

    // Defaultni pozice posuvniku
    String DEF_P_R0 = "0 0 100";
    /**
     * ResetControls reads each string as up to three numbers split by spaces, commas, semicolons
     * or colons: value, minimum, maximum, with missing parts defaulting to 0, 0 and 100. Here the
     * value 99 sits at the top: with a visible amount of 1 a Scrollbar's highest position is max
     * minus 1, so 100 - 1 = 99, over a range that starts at 1 instead of 0.
     */
    String DEF_I_Ti = "99 1 100";
    String DEF_PI_R0 = "0 0 100";
    String DEF_PI_Ti = "99 1 100";
    String DEF_PD_R0 = "0 0 100";
    String DEF_PD_Td = "0 0 100";
    String DEF_PID_R0 = "0 0 100";
    String DEF_PID_Ti = "99 1 100";
    String DEF_PID_Td = "0 0 100";
    String DEF_2POL_Hyst = "0 0 100";
    String DEF_2POL_Umax = "0 0 100";
    String DEF_2POL_Umin = "0 0 100";
    String DEF_3POL_Hyst = "0 0 100";
    String DEF_3POL_Necit = "0 0 100";
    String DEF_3POL_Umax = "0 0 100";
    String DEF_3POL_Ustr = "0 0 100";
    String DEF_3POL_Umin = "0 0 100";

    /**
     * Buttons on the MANUAL card, held in fields, unlike the Reset button on the VYPNUTO card,
     * which CreateControls keeps only in a local variable.
     */
    Button IDC_BUTTON_SHOWU;
    Button IDC_BUTTON_AUTOU;

    /**
     * Returns a new empty Panel using the given layout; called once per card so each card is bound
     * to its own DialogLayout.
     */
    Panel create(LayoutManager layout) {
         Panel p = new Panel();
         p.setLayout(layout);
         return(p);
     }


    /**
     * Builds only the empty cards, passing parent, dlu_w and dlu_h unchanged to every
     * DialogLayout. No controls exist yet, so CreateControls has to be called before ResetControls
     * or any use of the T_, S_ or button fields.
     */
    ParamCardPanel(Container parent, int dlu_w, int dlu_h) {
        
        // The CardLayout must be in place before the add calls below, since add(String, Component)
        // hands the name to the current layout as the card's key; FlowLayout, a Panel's default,
        // ignores these names.
        setLayout(new CardLayout());

        L_P = new DialogLayout(parent, dlu_w, dlu_h);
        L_I = new DialogLayout(parent, dlu_w, dlu_h);
        L_PI = new DialogLayout(parent, dlu_w, dlu_h);
        L_PD = new DialogLayout(parent, dlu_w, dlu_h);
        L_PID = new DialogLayout(parent, dlu_w, dlu_h);
        L_2POL = new DialogLayout(parent, dlu_w, dlu_h);
        L_3POL = new DialogLayout(parent, dlu_w, dlu_h);
        L_MAN = new DialogLayout(parent, dlu_w, dlu_h);
        L_VYP = new DialogLayout(parent, dlu_w, dlu_h);

        // Each card gets the layout of the same suffix; the setShape calls in CreateControls rely
        // on this pairing.
        P_P = create(L_P);
        P_I = create(L_I);
        P_PI = create(L_PI);
        P_PD = create(L_PD);
        P_PID = create(L_PID);
        P_2POL = create(L_2POL);
        P_3POL = create(L_3POL);
        P_MAN = create(L_MAN);
        P_VYP = create(L_VYP);

        // These names are the keys for CardLayout.show and must match exactly, hyphens in 2-POL
        // and 3-POL included; the first card added, P, is the one visible until another is shown.
        add("P", P_P);
        add("I", P_I);
        add("PI", P_PI);
        add("PD", P_PD);
        add("PID", P_PID);
        add("2-POL", P_2POL);
        add("3-POL", P_3POL);
        add("MANUAL", P_MAN);
        add("VYPNUTO", P_VYP);

    }

    /**
     * Adds all controls to the nine cards and places each with setShape on its card's layout.
     * Fields start with empty text and scrollbars with the values given to the LinkedScrollbar
     * constructor; the DEF_ defaults only arrive when ResetControls runs afterwards. A second call
     * would add another full set of controls to every card and rebind the fields to the new ones,
     * leaving the first set on screen.
     */
    public void CreateControls() {
        Component c;

        // Reused for every label and for the Reset button, which are not referenced again after
        // placement.
        c = new Label("Parametry P regulátoru",Label.LEFT);
        P_P.add(c);
        L_P.setShape(c, 62, 0, 160, 16);

        c = new Label("r0 :",Label.LEFT);
        P_P.add(c);
        L_P.setShape(c, 14, 14, 22, 16);
        
        T_P_R0 = new MyInputLine("");
        P_P.add(T_P_R0);
        L_P.setShape(T_P_R0, 14, 34, 80, 24);
        
        // The scrollbar receives T_P_R0 at construction, which is what ties the two into a pair;
        // the add order does not.
        S_P_R0 = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_P_R0);
        P_P.add(S_P_R0);
        L_P.setShape(S_P_R0, 100, 36, 122, 22);

                
        c = new Label("Parametry I regulátoru",Label.LEFT);
        P_I.add(c);
        L_I.setShape(c, 62, 0, 160, 16);

        c = new Label("Ti :",Label.LEFT);
        P_I.add(c);
        L_I.setShape(c, 14, 62, 22, 16);
        
        T_I_Ti = new MyInputLine("");
        P_I.add(T_I_Ti);
        L_I.setShape(T_I_Ti, 14, 80, 80, 24);
        
        S_I_Ti = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_I_Ti);
        P_I.add(S_I_Ti);
        L_I.setShape(S_I_Ti, 100, 82, 122, 22);
                

        c = new Label("Parametry PI regulátoru",Label.LEFT);
        P_PI.add(c);
        L_PI.setShape(c, 62, 0, 160, 16);

        c = new Label("r0 :",Label.LEFT);
        P_PI.add(c);
        L_PI.setShape(c, 14, 14, 22, 16);
        
        T_PI_R0 = new MyInputLine("");
        P_PI.add(T_PI_R0);
        L_PI.setShape(T_PI_R0, 14, 34, 80, 24);

        c = new Label("Ti :",Label.LEFT);
        P_PI.add(c);
        L_PI.setShape(c, 14, 62, 22, 16);
        
        T_PI_Ti = new MyInputLine("");
        P_PI.add(T_PI_Ti);
        L_PI.setShape(T_PI_Ti, 14, 80, 80, 24);
                
        // Here both scrollbars are added after both fields rather than right after each one; the
        // pairing still comes from the constructor argument.
        S_PI_R0 = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_PI_R0);
        P_PI.add(S_PI_R0);
        L_PI.setShape(S_PI_R0, 100, 36, 122, 22);

        S_PI_Ti = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_PI_Ti);
        P_PI.add(S_PI_Ti);
        L_PI.setShape(S_PI_Ti, 100, 82, 122, 22);


        c = new Label("Parametry PD regulátoru",Label.LEFT);
        P_PD.add(c);
        L_PD.setShape(c, 62, 0, 160, 16);

        c = new Label("r0 :",Label.LEFT);
        P_PD.add(c);
        L_PD.setShape(c, 14, 14, 22, 16);
        
        T_PD_R0 = new MyInputLine("");
        P_PD.add(T_PD_R0);
        L_PD.setShape(T_PD_R0, 14, 34, 80, 24);

        // PD has no Ti row, but its Td row keeps the PID card's shapes (label 14, 110; field 14,
        // 128), leaving the Ti slot empty.
        c = new Label("Td:",Label.LEFT);
        P_PD.add(c);
        L_PD.setShape(c, 14, 110, 24, 16);
        
        T_PD_Td = new MyInputLine("");
        P_PD.add(T_PD_Td);
        L_PD.setShape(T_PD_Td, 14, 128, 80, 24);
                
        S_PD_R0 = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_PD_R0);
        P_PD.add(S_PD_R0);
        L_PD.setShape(S_PD_R0, 100, 36, 122, 22);

        S_PD_Td = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_PD_Td);
        P_PD.add(S_PD_Td);
        L_PD.setShape(S_PD_Td, 100, 130, 122, 22);


        c = new Label("Parametry PID regulátoru",Label.LEFT);
        P_PID.add(c);
        L_PID.setShape(c, 62, 0, 160, 16);

        c = new Label("r0 :",Label.LEFT);
        P_PID.add(c);
        L_PID.setShape(c, 14, 14, 22, 16);
        
        T_PID_R0 = new MyInputLine("");
        P_PID.add(T_PID_R0);
        L_PID.setShape(T_PID_R0, 14, 34, 80, 24);

        c = new Label("Ti :",Label.LEFT);
        P_PID.add(c);
        L_PID.setShape(c, 14, 62, 22, 16);
        
        T_PID_Ti = new MyInputLine("");
        P_PID.add(T_PID_Ti);
        L_PID.setShape(T_PID_Ti, 14, 80, 80, 24);
                
        c = new Label("Td:",Label.LEFT);
        P_PID.add(c);
        L_PID.setShape(c, 14, 110, 24, 16);
        
        T_PID_Td = new MyInputLine("");
        P_PID.add(T_PID_Td);
        L_PID.setShape(T_PID_Td, 14, 128, 80, 24);
                
                
        // The three PID scrollbars repeat the second coordinates used on the other cards (36, 82,
        // 130), each 2 more than its field's (34, 80, 128).
        S_PID_R0 = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_PID_R0);
        P_PID.add(S_PID_R0);
        L_PID.setShape(S_PID_R0, 100, 36, 122, 22);

        S_PID_Ti = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_PID_Ti);
        P_PID.add(S_PID_Ti);
        L_PID.setShape(S_PID_Ti, 100, 82, 122, 22);
                
        S_PID_Td = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_PID_Td);
        P_PID.add(S_PID_Td);
        L_PID.setShape(S_PID_Td, 100, 130, 122, 22);
                

        // The two positional cards use a wider title shape (50, 0, 185, 16) than the P/I/D cards
        // (62, 0, 160, 16).
        c = new Label("Parametry 2 polohového regulátoru",Label.LEFT);
        P_2POL.add(c);
        L_2POL.setShape(c, 50, 0, 185, 16);

        c = new Label("Hyst. :",Label.LEFT);
        P_2POL.add(c);
        L_2POL.setShape(c, 14, 14, 22, 16);
        
        T_2POL_Hyst = new MyInputLine("");
        P_2POL.add(T_2POL_Hyst);
        L_2POL.setShape(T_2POL_Hyst, 14, 34, 80, 24);

        c = new Label("Umax :",Label.LEFT);
        P_2POL.add(c);
        L_2POL.setShape(c, 14, 62, 22, 16);
        
        T_2POL_Umax = new MyInputLine("");
        P_2POL.add(T_2POL_Umax);
        L_2POL.setShape(T_2POL_Umax, 14, 80, 80, 24);
                
        c = new Label("Umin :",Label.LEFT);
        P_2POL.add(c);
        L_2POL.setShape(c, 14, 110, 22, 16);
        
        T_2POL_Umin = new MyInputLine("");
        P_2POL.add(T_2POL_Umin);
        L_2POL.setShape(T_2POL_Umin, 14, 128, 80, 24);
                
        S_2POL_Hyst = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_2POL_Hyst);
        P_2POL.add(S_2POL_Hyst);
        L_2POL.setShape(S_2POL_Hyst, 100, 36, 122, 22);

        S_2POL_Umax = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_2POL_Umax);
        P_2POL.add(S_2POL_Umax);
        L_2POL.setShape(S_2POL_Umax, 100, 82, 122, 22);
                
        S_2POL_Umin = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_2POL_Umin);
        P_2POL.add(S_2POL_Umin);
        L_2POL.setShape(S_2POL_Umin, 100, 128, 122, 22);
                

        // With five rows, the 3-POL card places each row's label, field and scrollbar at nearly
        // the same second coordinate (22, 20, 20, then +30 per row up to 142, 140, 140) instead of
        // putting the field below its label; fields start at 40 and scrollbars at 125 with width
        // 110 instead of 122.
        c = new Label("Parametry 3 polohového regulátoru",Label.LEFT);
        P_3POL.add(c);
        L_3POL.setShape(c, 50, 0, 185, 16);

        c = new Label("Hyst. :",Label.LEFT);
        P_3POL.add(c);
        L_3POL.setShape(c, 14, 22, 22, 16);
        
        T_3POL_Hyst = new MyInputLine("");
        P_3POL.add(T_3POL_Hyst);
        L_3POL.setShape(T_3POL_Hyst, 40, 20, 80, 24);

        c = new Label("Umax :",Label.LEFT);
        P_3POL.add(c);
        L_3POL.setShape(c, 14, 52, 22, 16);
        
        T_3POL_Umax = new MyInputLine("");
        P_3POL.add(T_3POL_Umax);
        L_3POL.setShape(T_3POL_Umax, 40, 50, 80, 24);
                
        c = new Label("Ustr :",Label.LEFT);
        P_3POL.add(c);
        L_3POL.setShape(c, 14, 82, 22, 16);
        
        T_3POL_Ustr = new MyInputLine("");
        P_3POL.add(T_3POL_Ustr);
        L_3POL.setShape(T_3POL_Ustr, 40, 80, 80, 24);
                
        c = new Label("Umin :",Label.LEFT);
        P_3POL.add(c);
        L_3POL.setShape(c, 14, 112, 22, 16);
        
        T_3POL_Umin = new MyInputLine("");
        P_3POL.add(T_3POL_Umin);      
        L_3POL.setShape(T_3POL_Umin, 40, 110, 80, 24);
                
        c = new Label("Necit:",Label.LEFT);
        P_3POL.add(c);
        L_3POL.setShape(c, 14, 142, 22, 16);
        
        T_3POL_Necit = new MyInputLine("");
        P_3POL.add(T_3POL_Necit);
        L_3POL.setShape(T_3POL_Necit, 40, 140, 80, 24);
                
        S_3POL_Hyst = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_3POL_Hyst);
        P_3POL.add(S_3POL_Hyst);
        L_3POL.setShape(S_3POL_Hyst, 125, 20, 110, 22);

        S_3POL_Umax = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_3POL_Umax);
        P_3POL.add(S_3POL_Umax);
        L_3POL.setShape(S_3POL_Umax, 125, 50, 110, 22);
                
        S_3POL_Ustr = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_3POL_Ustr);
        P_3POL.add(S_3POL_Ustr);
        L_3POL.setShape(S_3POL_Ustr, 125, 80, 110, 22);
                
        S_3POL_Umin = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_3POL_Umin);
        P_3POL.add(S_3POL_Umin);
        L_3POL.setShape(S_3POL_Umin, 125, 110, 110, 22);
                
        S_3POL_Necit = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_3POL_Necit);
        P_3POL.add(S_3POL_Necit);
        L_3POL.setShape(S_3POL_Necit, 125, 140, 110, 22);
                

        // The MANUAL card has one field-and-scrollbar pair plus the two buttons above it.
        c = new Label("Ruční řízení",Label.LEFT);
        P_MAN.add(c);
        L_MAN.setShape(c, 20, 4, 196, 16);

        // No listener is attached here; code reacting to these buttons has to reach them through
        // IDC_BUTTON_SHOWU and IDC_BUTTON_AUTOU.
        IDC_BUTTON_SHOWU = new Button("Průběh");
        P_MAN.add(IDC_BUTTON_SHOWU);
        L_MAN.setShape(IDC_BUTTON_SHOWU, 20, 20, 90, 20);

        IDC_BUTTON_AUTOU = new Button("Auto");
        P_MAN.add(IDC_BUTTON_AUTOU);
        L_MAN.setShape(IDC_BUTTON_AUTOU, 110, 20, 90, 20);

        c = new Label("Akční zásah :",Label.LEFT);
        P_MAN.add(c);
        L_MAN.setShape(c, 20, 48, 88, 16);

        // The manual field and its scrollbar share the same first coordinate and width (20 and
        // 196), unlike the other cards, where the field and scrollbar sit side by side.
        T_MAN_du = new MyInputLine("");
        P_MAN.add(T_MAN_du);
        L_MAN.setShape(T_MAN_du, 20, 76, 196, 28);
                
        S_MAN_du = new LinkedScrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 99, T_MAN_du);
        P_MAN.add(S_MAN_du);
        L_MAN.setShape(S_MAN_du, 20, 114, 196, 22);


        // The VYPNUTO card has no parameter pair, only this message label and a Reset button that
        // can be found only through P_VYP's components.
        c = new Label("Ve stavu vypnuto je akční zásah 0.",Label.LEFT);
        P_VYP.add(c);
        L_VYP.setShape(c, 14, 0, 208, 86);

        c = new Button("Reset");
        P_VYP.add(c);
        L_VYP.setShape(c, 66, 90, 100, 28);
                
    }

    /**
     * Restores every parameter pair from its DEF_ string, and the manual pair to 0 over 0..100
     * directly. For each string the first three tokens become value, min and max, and any further
     * tokens are ignored. A token that is not a number makes Float.valueOf throw
     * NumberFormatException, which is not caught here, so the pairs after it keep their old
     * contents. Requires CreateControls to have run first.
     */
    public void ResetControls() {

    // Placeholders only: each block below assigns all three in both branches before reading them,
    // so nothing carries over from one parameter to the next.
    Float val = new Float(0);
    Float min = new Float(0);
    Float max = new Float(0);

    StringTokenizer t;

        // The delimiter set " ,;:" is the same for every string, so "0,0,100" or "0;0;100" parse
        // the same as "0 0 100".
        t = new StringTokenizer(DEF_P_R0, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");

        // A string with only value and minimum, e.g. "5 0", gets the default maximum and resets to
        // 5 over 0..100.
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        // The field gets Float.toString and the scrollbar the value truncated by intValue, so "2.7
        // 0 100" would show "2.7" in the field and put the scrollbar at 2.
        T_P_R0.setText(val.toString());
        // setValues keeps the position between min and max minus the visible amount 1, so "100 0
        // 100" would show "100.0" in the field but stop the scrollbar at 99; a max not above min
        // is raised to min + 1.
        S_P_R0.setValues(val.intValue(), 1, min.intValue(), max.intValue());

        // "99 1 100" puts I's Ti at 99, the highest position a range of 1..100 allows with a
        // visible amount of 1.
        t = new StringTokenizer(DEF_I_Ti, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        // With that default the field reads "99.0", not "99".
        T_I_Ti.setText(val.toString());
        S_I_Ti.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_PI_R0, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_PI_R0.setText(val.toString());
        S_PI_R0.setValues(val.intValue(), 1, min.intValue(), max.intValue());

        t = new StringTokenizer(DEF_PI_Ti, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());       
        else
            max = Float.valueOf("100");

        T_PI_Ti.setText(val.toString());
        S_PI_Ti.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_PD_R0, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());       
        else
            max = Float.valueOf("100");

        T_PD_R0.setText(val.toString());
        S_PD_R0.setValues(val.intValue(), 1, min.intValue(), max.intValue());

        t = new StringTokenizer(DEF_PD_Td, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_PD_Td.setText(val.toString());
        S_PD_Td.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_PID_R0, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_PID_R0.setText(val.toString());
        S_PID_R0.setValues(val.intValue(), 1, min.intValue(), max.intValue());

        t = new StringTokenizer(DEF_PID_Ti, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_PID_Ti.setText(val.toString());
        S_PID_Ti.setValues(val.intValue(), 1, min.intValue(), max.intValue());

        t = new StringTokenizer(DEF_PID_Td, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_PID_Td.setText(val.toString());
        S_PID_Td.setValues(val.intValue(), 1, min.intValue(), max.intValue());



        // All three 2-POL defaults are "0 0 100", so every 2-POL pair resets to 0 over 0..100.
        t = new StringTokenizer(DEF_2POL_Hyst, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_2POL_Hyst.setText(val.toString());
        S_2POL_Hyst.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_2POL_Umax, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_2POL_Umax.setText(val.toString());
        S_2POL_Umax.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_2POL_Umin, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_2POL_Umin.setText(val.toString());
        S_2POL_Umin.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        // The 3-POL pairs are reset starting with Necit, not in the order CreateControls builds
        // them; the blocks are independent, so the order changes nothing unless one throws and
        // leaves the later ones unset.
        t = new StringTokenizer(DEF_3POL_Necit, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_3POL_Necit.setText(val.toString());
        S_3POL_Necit.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_3POL_Hyst, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_3POL_Hyst.setText(val.toString());
        S_3POL_Hyst.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_3POL_Umax, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_3POL_Umax.setText(val.toString());
        S_3POL_Umax.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_3POL_Ustr, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_3POL_Ustr.setText(val.toString());
        S_3POL_Ustr.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        t = new StringTokenizer(DEF_3POL_Umin, " ,;:");
        if (t.hasMoreTokens()) 
            val = Float.valueOf(t.nextToken());
        else
            val = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            min = Float.valueOf(t.nextToken());
        else
            min = Float.valueOf("0");
        
        if (t.hasMoreTokens()) 
            max = Float.valueOf(t.nextToken());
        else
            max = Float.valueOf("100");

        T_3POL_Umin.setText(val.toString());
        S_3POL_Umin.setValues(val.intValue(), 1, min.intValue(), max.intValue());


        // The manual pair has no DEF_ string: the field gets the plain text "0" rather than the
        // "0.0" a Float would give, and the scrollbar the same 0..100 range and visible amount of
        // 1 that "0 0 100" yields.
        T_MAN_du.setText("0");
        S_MAN_du.setValues(0, 1, 0, 100);

    }
}
